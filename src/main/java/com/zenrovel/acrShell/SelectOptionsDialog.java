/*
 * Implements the grid-selection step of the project wizard. The user picks how the project grid is
 * made: templates, simple shapes, structured or unstructured body-fitted grids, gridless, file
 * imports or custom options. Most buttons hide this dialog and open a child dialog that receives
 * this dialog and the project dialog, so the child can return here or move on. The template and
 * body-fitted dialogs instead report back through property-change events. On Apply, a handler
 * calls the project dialog's doApply, builds a dataset in the visualizer bean from the child's
 * grid, writes GSP grid, locate, periodic and BLOCK commands, writes a .geo file, disposes this
 * dialog and opens the setup wizard. The option field, set to 1 on the solution-mining path,
 * changes which dataset builder, periodic-Z command and wizard are used.
 */
package com.zenrovel.acrShell;

import com.zenrovel.custom.kaiga.AirQualityGridDialog;
import com.zenrovel.custom.kaiga.InterpolateBoundaryConditions;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.gui.BfcDialog3;
import com.zenrovel.grid2da.gui.EZGridDialog;
import com.zenrovel.grid2da.gui.NewEZGridDialog;
import com.zenrovel.gridfree.GridlessPanel;
import com.zenrovel.gridfree.Meshless2Dialog;
import com.zenrovel.mergeDataSet.gui.DatasetLoadUtilities;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.gui.LoadDatasetPanel;
import com.zenrovel.visualizer.gui.LoadFromDataSetDialog;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class SelectOptionsDialog extends acrDialog 
  implements PropertyChangeListener
{
  private GridCornerPointsPanel                    _gridCornerPointsPanel;
  private OrthognalGridPointsPanel                 _orthognalGridPointsPanel;
  private LoadDatasetPanel                         _loadDatasetPanel;
  private GridlessPanel                            _gridlessPanel;
  /**
   * Read from Main once in the constructor and passed unchanged to the gridless dialog each time
   * that dialog opens.
   */
  private int                                     _gridlessEnabledMode;
  /**
   * These child-dialog references are replaced by a new instance on every click of their button;
   * they only keep the latest child reachable.
   */
  private Meshless2Dialog                          _meshlessDialog;
  private GridMinMaxDialog                         _gridMinMaxDialog;
  /**
   * The previous wizard step. Back shows it again, most child dialogs receive it, and both Apply
   * handlers call its doApply before any grid is built.
   */
  private NewProjectOpenDialog                     _newPOD;
  private LoadFromDataSetDialog  _loadFromDataSetDialog;
  /**
   * The body-fitted grid dialog opened last. handleBfcDialog reads the grid from whatever this
   * holds when the event is handled, and clears it after a successful build.
   */
  private BfcDialog3                             _bfcDialog;
  private EZGridDialog                     _ezGridDialog;
  /**
   * Plays the same role as _bfcDialog for the template dialog: handleEZGridDialog reads the grid
   * from it and sets it to null after success.
   */
  private NewEZGridDialog                     _nez;
  private boolean                            _isSandia = false;
  /**
   * Kept after the air-quality button opens these two dialogs one after the other.
   */
  private AirQualityGridDialog       _airQualityGridDialog;
  private InterpolateBoundaryConditions               _interpolateBoundaryConditions;

  private GridLatLongMinMaxDialog _gridLatLongMinMaxDialog;

  /**
   * Cached once in the constructor. In 2D the air-quality option is disabled; in 3D the
   * latitude/longitude box option is disabled.
   */
  private boolean _is2D;
  
  private HelpBroker    hb;
  /**
   * Set only by the two public grid-option methods; other launchers leave it at its default 0.
   * Value 1 marks the solution-mining path: handleBfcDialog then skips periodic Z and opens the
   * other wizard, and a 3D structured grid goes to the option-1 dataset builder.
   */
  private int           option;
    
  public void            setOption(int option) {this.option = option;}
  public int             getOption()           {return option;}
    
/** Creates new form SelectOptionsDialog */
  public SelectOptionsDialog(acrShell shell,
                             NewProjectOpenDialog pod,
			     ShellBean bean,
			     VisualizerBean vBean,
			     boolean mode)
  {
    // The _shell, _bean and _vBean fields used throughout this class come from the superclass,
    // which is built here before anything else runs.
    super(shell, bean, vBean, mode);
    _newPOD = pod;

    // Read before the enabling logic below, which depends on whether the project is 2D.
    _is2D = Main.is2D();
    
    // Must run first: every widget touched in the rest of the constructor is created here, and so
    // is the dialog name that initHelp reads.
    initComponents ();

    _gridlessEnabledMode = Main.getGridlessEnabledMode();
    // Cylindrical projects lose the simple-shapes and gridless options in both 2D and 3D. In 3D
    // the two box rows are also relabelled as cylinder options.
    if (Main.isCylindrical())
    {
      jLabelSimpleShapes.setEnabled(false);
      jButtonSimpleShapes.setEnabled(false);
      gridlessLabel.setEnabled(false);
      gridlessButton.setEnabled(false);

      if (!_is2D)
      {
        coordinateLabel.setText("Cylinder (x-axis aligned");
        individualLabel.setText("Cylinder via List of Coordinates");

        jLabelSimpleShapes.setEnabled(false);
        jButtonSimpleShapes.setEnabled(false);
      }
    }

    // Exactly one pair is disabled: a 3D project loses the latitude/longitude box, and a 2D
    // project loses air-quality modelling.
    if (!_is2D)
    {
      jLabelBoxViaLatLong.setEnabled(false);
      jButtonBoxViaLatLong.setEnabled(false);
    }
    // The air-quality grid is 3D: terrain under sigma layers, regions from nine-value IJK windows.
    else
    {
      // In 2D the air-quality label and button stay on screen but cannot be used.
      jLabel2.setEnabled(false);
      jButtonCustomAirQualityModeling.setEnabled(false);
    }

    // Pressing Enter anywhere in this dialog triggers the EZGrid template button.
    getRootPane().setDefaultButton(this.jButtonEZGrid);
    // Points the superclass help-button field at this dialog's Help button. initHelp then gets the
    // name set in initComponents, trimmed.
    _helpButton = this.acrShell_SelectedOptionsDialog_helpButton;
    initHelp(getName().trim());
    
    // Unless Main.isANSWER() is true, the whole custom-options panel is removed from the layout
    // rather than merely disabled.
    if (!Main.isANSWER())
      jPanelSelection.remove(this.jPanelSelectionCustomSandia);

    // Runs after that removal so that any sizing sees only the panels that remain.
    packSpecial();

    // The dialog shows itself at the end of construction, so callers only need to create it.
    setVisible(true);
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
        // A fresh constraints object is created for every component, so no setting leaks from one
        // row into the next.
        java.awt.GridBagConstraints gridBagConstraints;

        jLabelCustomSandiaSolutionMining = new javax.swing.JLabel();
        MainPanel = new javax.swing.JPanel();
        ButtonPanel = new javax.swing.JPanel();
        backButton = new javax.swing.JButton();
        acrShell_SelectedOptionsDialog_cancelButton = new javax.swing.JButton();
        acrShell_SelectedOptionsDialog_helpButton = new javax.swing.JButton();
        jPanelSelection = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanelEZGrid = new javax.swing.JPanel();
        jLabelEZGrid = new javax.swing.JLabel();
        jButtonEZGrid = new javax.swing.JButton();
        jTextAreaEZGridInstructions = new javax.swing.JTextArea();
        SelectionPanel = new javax.swing.JPanel();
        coordinateLabel = new javax.swing.JLabel();
        coordinateButton = new javax.swing.JButton();
        individualLabel = new javax.swing.JLabel();
        individualButton = new javax.swing.JButton();
        jLabelSimpleShapes = new javax.swing.JLabel();
        jButtonSimpleShapes = new javax.swing.JButton();
        jTextAreaSimpleShapesInstructions = new javax.swing.JTextArea();
        jLabelBoxViaLatLong = new javax.swing.JLabel();
        jButtonBoxViaLatLong = new javax.swing.JButton();
        jPanelSelection2 = new javax.swing.JPanel();
        jLabelBodyFittedGrid = new javax.swing.JLabel();
        jButtonStructuredGrid = new javax.swing.JButton();
        jLabelBodyFittedGrid1 = new javax.swing.JLabel();
        jButtonUnstructuredGrid = new javax.swing.JButton();
        gridlessLabel = new javax.swing.JLabel();
        gridlessButton = new javax.swing.JButton();
        jPanelSelection4 = new javax.swing.JPanel();
        loadGridLabel = new javax.swing.JLabel();
        loadGridButton = new javax.swing.JButton();
        jLabelImportExternalMesh = new javax.swing.JLabel();
        jButtonImportExternalMesh = new javax.swing.JButton();
        jLabelImportIdeasFile = new javax.swing.JLabel();
        jButtonImportIdeasFile = new javax.swing.JButton();
        jLabelFluentFileReader = new javax.swing.JLabel();
        jButtonFluentFileReader = new javax.swing.JButton();
        jPanelSelectionCustomSandia = new javax.swing.JPanel();
        jButtonCustomSandiaSolutionMining = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jButtonCustomAirQualityModeling = new javax.swing.JButton();
        jLabelContactACRi = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();

        jLabelCustomSandiaSolutionMining.setText("Sandia: Solution Mining");
        jLabelCustomSandiaSolutionMining.setForeground(new java.awt.Color(255, 51, 51));

        // The name set here doubles as the help identifier that the constructor reads back through
        // getName().
        setTitle(" Initiating Project Creation...Step - 2");
        setName("Inthelpnew");
        // Closing the window goes to closeDialog, which disposes the dialog without the
        // confirmation that Cancel asks for.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // MainPanel holds the option panel in the centre and the button row to the south.
        MainPanel.setLayout(new java.awt.BorderLayout(1, 1));

        ButtonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        ButtonPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        ButtonPanel.setPreferredSize(new java.awt.Dimension(229, 37));
        backButton.setText("<  Back");
        backButton.setName("backButton");
        backButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(backButton);

        acrShell_SelectedOptionsDialog_cancelButton.setText("Cancel");
        acrShell_SelectedOptionsDialog_cancelButton.setName("acrShell_SelectedOptionsDialog_cancelButton");
        acrShell_SelectedOptionsDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_SelectedOptionsDialog_cancelButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(acrShell_SelectedOptionsDialog_cancelButton);

        acrShell_SelectedOptionsDialog_helpButton.setText("Help");
        acrShell_SelectedOptionsDialog_helpButton.setName("acrShell_SelectedOptionsDialog_helpButton");
        acrShell_SelectedOptionsDialog_helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_SelectedOptionsDialog_helpButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(acrShell_SelectedOptionsDialog_helpButton);

        MainPanel.add(ButtonPanel, java.awt.BorderLayout.SOUTH);

        // Rows in this panel: title label at 0, tabbed options at 1, custom panel at 2 and a blank
        // spacer at 5.
        jPanelSelection.setLayout(new java.awt.GridBagLayout());

        jPanelSelection.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        jLabel3.setText(" Grid Options ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(14, 2, 2, 2);
        jPanelSelection.add(jLabel3, gridBagConstraints);

        jTabbedPane1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Click on one of the tabs on the left for various gridding options "));
        // Tabs are stacked on the left edge, matching the instruction in the pane's border.
        jTabbedPane1.setTabPlacement(javax.swing.SwingConstants.LEFT);
        jPanelEZGrid.setLayout(new java.awt.GridBagLayout());

        jLabelEZGrid.setText("EZGrid (Pre-defined Templates) ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(24, 5, 2, 2);
        jPanelEZGrid.add(jLabelEZGrid, gridBagConstraints);

        jButtonEZGrid.setText(">>");
        // This component name differs from the field name; anything that looks components up by
        // name must use this string.
        jButtonEZGrid.setName("jButtonTriangleMesher");
        jButtonEZGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEZGridActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(24, 2, 2, 2);
        jPanelEZGrid.add(jButtonEZGrid, gridBagConstraints);

        // Read-only notes borrow the label background so they read as plain text rather than an
        // input box.
        jTextAreaEZGridInstructions.setBackground((java.awt.Color)javax.swing.UIManager.getDefaults().get("Label.background"));
        jTextAreaEZGridInstructions.setColumns(24);
        jTextAreaEZGridInstructions.setEditable(false);
        jTextAreaEZGridInstructions.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        jTextAreaEZGridInstructions.setLineWrap(true);
        jTextAreaEZGridInstructions.setRows(5);
        jTextAreaEZGridInstructions.setWrapStyleWord(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelEZGrid.add(jTextAreaEZGridInstructions, gridBagConstraints);

        jTabbedPane1.addTab("EZGrid", null, jPanelEZGrid, "Predefined templates for your convenience ");

        // Simple-shape rows: box at 0, box from coordinates at 1, round shapes at 3,
        // latitude/longitude box at 4 and notes at 5. Row 2 is left empty.
        SelectionPanel.setLayout(new java.awt.GridBagLayout());

        coordinateLabel.setText("Box ( orthogonal grid )");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        SelectionPanel.add(coordinateLabel, gridBagConstraints);

        coordinateButton.setText(">>");
        coordinateButton.setName("coordinateButton");
        coordinateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                coordinateButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        SelectionPanel.add(coordinateButton, gridBagConstraints);

        individualLabel.setText("Box via List of Coordinates");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        SelectionPanel.add(individualLabel, gridBagConstraints);

        individualButton.setText(">>");
        individualButton.setName("individualButton");
        individualButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                individualButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        SelectionPanel.add(individualButton, gridBagConstraints);

        jLabelSimpleShapes.setText("Circle / Cylinder / Sphere");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        gridBagConstraints.weightx = 1.0;
        SelectionPanel.add(jLabelSimpleShapes, gridBagConstraints);

        jButtonSimpleShapes.setText(">>");
        jButtonSimpleShapes.setName("jButtonSimpleShapes");
        jButtonSimpleShapes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSimpleShapesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        SelectionPanel.add(jButtonSimpleShapes, gridBagConstraints);

        jTextAreaSimpleShapesInstructions.setBackground((java.awt.Color)javax.swing.UIManager.getDefaults().get("Label.background"));
        jTextAreaSimpleShapesInstructions.setColumns(24);
        jTextAreaSimpleShapesInstructions.setEditable(false);
        jTextAreaSimpleShapesInstructions.setLineWrap(true);
        jTextAreaSimpleShapesInstructions.setRows(7);
        jTextAreaSimpleShapesInstructions.setText("Notes:\nFor boxes, a Cartesian, orthogonal structured grid will be generated.  Clustering options are available. The Circle is applicable to 2D. Cylinder and Sphere to 3D. Clustering options are available.");
        jTextAreaSimpleShapesInstructions.setWrapStyleWord(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        SelectionPanel.add(jTextAreaSimpleShapesInstructions, gridBagConstraints);

        // Added after the notes but placed at row 4, so it appears above them.
        jLabelBoxViaLatLong.setText("Box via Latitude and Longitude");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        gridBagConstraints.weightx = 1.0;
        SelectionPanel.add(jLabelBoxViaLatLong, gridBagConstraints);

        jButtonBoxViaLatLong.setText(">>");
        jButtonBoxViaLatLong.setName("jButtonSimpleShapes");
        jButtonBoxViaLatLong.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBoxViaLatLongActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        SelectionPanel.add(jButtonBoxViaLatLong, gridBagConstraints);

        jTabbedPane1.addTab("Simple Shapes", null, SelectionPanel, "Simple geometry => Cartesian, Cylindrical, etc.");

        // Complex-shape rows start at 1: structured at 1, unstructured at 2 and gridless at 3.
        jPanelSelection2.setLayout(new java.awt.GridBagLayout());

        jLabelBodyFittedGrid.setText("Structured Grid (body fitted)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelSelection2.add(jLabelBodyFittedGrid, gridBagConstraints);

        jButtonStructuredGrid.setText(">>");
        jButtonStructuredGrid.setName("gridButton");
        jButtonStructuredGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonStructuredGridActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSelection2.add(jButtonStructuredGrid, gridBagConstraints);

        jLabelBodyFittedGrid1.setText("Unstructured");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelSelection2.add(jLabelBodyFittedGrid1, gridBagConstraints);

        jButtonUnstructuredGrid.setText(">>");
        jButtonUnstructuredGrid.setName("gridButton");
        jButtonUnstructuredGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonUnstructuredGridActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSelection2.add(jButtonUnstructuredGrid, gridBagConstraints);

        gridlessLabel.setText("Gridless / Polyhedral");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelSelection2.add(gridlessLabel, gridBagConstraints);

        gridlessButton.setText(">>");
        gridlessButton.setName("gridlessButton");
        gridlessButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                gridlessButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSelection2.add(gridlessButton, gridBagConstraints);

        jTabbedPane1.addTab("Complex Shapes", jPanelSelection2);

        // Read/import rows: native load at 0, universal file at 1, .msh mesh at 2 and non-native
        // import at 3.
        jPanelSelection4.setLayout(new java.awt.GridBagLayout());

        loadGridLabel.setText("Load Existing Grid  (ACRi formats)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelSelection4.add(loadGridLabel, gridBagConstraints);

        loadGridButton.setText(">>");
        loadGridButton.setName("loadGridButton");
        loadGridButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadGridButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSelection4.add(loadGridButton, gridBagConstraints);

        jLabelImportExternalMesh.setText("Import Non-ACRi Grid (Contact ACRi)");
        jLabelImportExternalMesh.setToolTipText("Ansys, StarCD, etc.");
        // Disabled here together with its button, and nothing in this class enables either one.
        jLabelImportExternalMesh.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelSelection4.add(jLabelImportExternalMesh, gridBagConstraints);

        jButtonImportExternalMesh.setText(">>");
        jButtonImportExternalMesh.setName("jButtonImportExternalMesh");
        jButtonImportExternalMesh.setEnabled(false);
        jButtonImportExternalMesh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonImportExternalMeshActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSelection4.add(jButtonImportExternalMesh, gridBagConstraints);

        jLabelImportIdeasFile.setText("Load IDEAS Universal File ");
        jLabelImportIdeasFile.setName("jLabelImportIdeasFile");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelSelection4.add(jLabelImportIdeasFile, gridBagConstraints);

        jButtonImportIdeasFile.setText(">>");
        jButtonImportIdeasFile.setName("jButtonImportIdeasFile");
        jButtonImportIdeasFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonImportIdeasFileActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSelection4.add(jButtonImportIdeasFile, gridBagConstraints);

        jLabelFluentFileReader.setText("Load Fluent Mesh (.msh)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelSelection4.add(jLabelFluentFileReader, gridBagConstraints);

        jButtonFluentFileReader.setText(">>");
        jButtonFluentFileReader.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFluentFileReaderActionPerformed(evt);
            }
        });

        // Unlike the other buttons, this one has no fill, so it keeps its preferred size in its
        // cell.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSelection4.add(jButtonFluentFileReader, gridBagConstraints);

        jTabbedPane1.addTab("Read / Import", null, jPanelSelection4, "Read or Import Grids from files");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSelection.add(jTabbedPane1, gridBagConstraints);

        // Gives the whole tabbed pane the accessible name of its first tab.
        jTabbedPane1.getAccessibleContext().setAccessibleName("EZGrid");

        // Custom rows: solution mining at 0, air quality at 1, and the contact note across both
        // columns at 2.
        jPanelSelectionCustomSandia.setLayout(new java.awt.GridBagLayout());

        jPanelSelectionCustomSandia.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Custom Gridding Options "));
        jButtonCustomSandiaSolutionMining.setText(">>");
        jButtonCustomSandiaSolutionMining.setName("jButtonCustomSandiaSolutionMining");
        jButtonCustomSandiaSolutionMining.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCustomSandiaSolutionMiningActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelSelectionCustomSandia.add(jButtonCustomSandiaSolutionMining, gridBagConstraints);

        jLabel1.setText("Sandia Solution Mining");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 5);
        jPanelSelectionCustomSandia.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Air Quality Modeling");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 5);
        jPanelSelectionCustomSandia.add(jLabel2, gridBagConstraints);

        jButtonCustomAirQualityModeling.setText(">>");
        jButtonCustomAirQualityModeling.setName("jButtonCustomAirQualityModeling");
        jButtonCustomAirQualityModeling.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCustomAirQualityModelingActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 2);
        jPanelSelectionCustomSandia.add(jButtonCustomAirQualityModeling, gridBagConstraints);

        jLabelContactACRi.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        jLabelContactACRi.setForeground(new java.awt.Color(204, 102, 0));
        jLabelContactACRi.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelContactACRi.setText(" ( Contact ACRi techsupport to include your customized options here ) ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSelectionCustomSandia.add(jLabelContactACRi, gridBagConstraints);

        // Placed at row 2 of the selection panel. The constructor removes this panel again unless
        // Main.isANSWER() is true.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        jPanelSelection.add(jPanelSelectionCustomSandia, gridBagConstraints);

        // A blank one-space label at row 5 leaves some room below the panels.
        jLabel5.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        jLabel5.setText(" ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        jPanelSelection.add(jLabel5, gridBagConstraints);

        MainPanel.add(jPanelSelection, java.awt.BorderLayout.CENTER);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to this layout. The constructor sizes it again after any panel removal.
        pack();
    }

  /**
   * Most launchers follow this order: close any open help, hide this dialog, then open a child
   * that receives this dialog and the project dialog, so the child decides whether to return here
   * or go on.
   */
  private void jButtonBoxViaLatLongActionPerformed(ActionEvent event)
  {
    _shell.closeHelpIfActive();

    // Hidden before the child appears, so only one wizard step is on screen at a time.
    setVisible(false);

    _gridLatLongMinMaxDialog = new GridLatLongMinMaxDialog(_shell, 
                                                           _bean, 
                                                           _vBean, 
                                                           this,
                                                           _newPOD,
                                                           true);
    _gridLatLongMinMaxDialog.show();
  }

  private void jButtonFluentFileReaderActionPerformed(java.awt.event.ActionEvent evt)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    // The .msh mesh reader follows the same launcher pattern, with this dialog and the project
    // dialog passed in.
    ImportFluentMeshDialog ifmd = new ImportFluentMeshDialog(_shell,
                                                             _bean,
                                                             _vBean,
                                                             this,
                                                             _newPOD,
                                                             true);
    ifmd.show();
  }

  private void jButtonImportIdeasFileActionPerformed(java.awt.event.ActionEvent evt)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    ImportIdeasFileDialog importIdeasFileDialog = new ImportIdeasFileDialog(_shell, 
                                                                            _bean,
                                                                            _vBean,
                                                                            this,
                                                                            _newPOD,
                                                                            true);

    importIdeasFileDialog.show();
  }

  private void jButtonCustomAirQualityModelingActionPerformed(java.awt.event.ActionEvent evt)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    // The boundary-condition interpolation dialog is created only after show() returns. Whether
    // that is after the user closes the grid dialog depends on that dialog's modality.
    _airQualityGridDialog = new AirQualityGridDialog(_shell, _vBean,this,_newPOD);
    _airQualityGridDialog.show();

    System.out.println("Back to Select Options Dialog!");

    _interpolateBoundaryConditions = new InterpolateBoundaryConditions(_shell, _vBean);
     _interpolateBoundaryConditions.show();
  }

  /**
   * The result comes back as a BFCDIALOG property event, not through a reference to this dialog.
   * The grid actually built is chosen later in handleBfcDialog from the dialog's triangle, prism,
   * tetrahedral and hybrid flags.
   */
  private void jButtonUnstructuredGridActionPerformed(java.awt.event.ActionEvent evt)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

     // A new dialog is built on each click, replacing any earlier one held in _bfcDialog.
     _bfcDialog = new BfcDialog3(_shell, false);
     _bfcDialog.setStandalone(false);
     _bfcDialog.setUnstructured();
    
    // The dimension is taken from Main at click time, not from the _is2D value cached at
    // construction.
    if (Main.is3D())
      _bfcDialog.set3D();
    else
      _bfcDialog.set2D();

    // Registered before show(), so the dialog's Apply or Cancel event reaches propertyChange.
    _bfcDialog.addPropertyChangeListener(this);
    _bfcDialog.show();
  }

  private void jButtonCustomSandiaSolutionMiningActionPerformed(java.awt.event.ActionEvent evt)
  {
    // Always passes option 1, which routes this grid through the solution-mining path.
    showSandiaGridOption(1);
  }

  private void jButtonSimpleShapesActionPerformed(java.awt.event.ActionEvent evt)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    GridSimpleShapesDialog gsssd = new GridSimpleShapesDialog(_shell, _bean, _vBean,  this, _newPOD, true);
    gsssd.show();
  }

  private void jButtonImportExternalMeshActionPerformed(java.awt.event.ActionEvent evt)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    // Unlike the other children, this one is not given this dialog, so it has no reference through
    // which to bring this step back.
    ImportNonAcriGridDialog ingd = new ImportNonAcriGridDialog(_shell, _bean, _vBean, _newPOD, true);
    ingd.show();
  }

  private void jButtonEZGridActionPerformed(java.awt.event.ActionEvent evt)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    // Template grids report back through an EZGRID property event; a new instance replaces _nez on
    // every click.
    _nez = new NewEZGridDialog(_shell, false);
    
    // Added before show() so that the Apply or Cancel event is not missed.
    _nez.addPropertyChangeListener(this);
    _nez.show();
  }

  private void acrShell_SelectedOptionsDialog_helpButtonActionPerformed(ActionEvent event)
  {
   // Hands this dialog to the shell so the help that opens belongs to this step.
   _shell.setHelpForActivatingModalDialog(this);  
  }

   private void loadGridButtonActionPerformed(ActionEvent event)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    _loadFromDataSetDialog = new LoadFromDataSetDialog(_shell, _vBean, _bean, this, _newPOD, true);
    _loadFromDataSetDialog.show();
  }

  private void gridlessButtonActionPerformed(ActionEvent event)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    // The gridless child receives the mode read once at construction.
    _meshlessDialog = new Meshless2Dialog(_shell, _vBean, this,_newPOD, _gridlessEnabledMode);
    _meshlessDialog.show();
  }

  private void individualButtonActionPerformed(ActionEvent event)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    GridIndividualCoordinatesDialog gicd = new GridIndividualCoordinatesDialog(
                                                                    _shell, 
                                                                    _bean, 
                                                                    _vBean, 
                                                                    this,
                                                                    _newPOD,
                                                                    true);
    gicd.show();
  }

  private void coordinateButtonActionPerformed(ActionEvent event)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    _gridMinMaxDialog = new GridMinMaxDialog(_shell, _bean, _vBean, this, _newPOD, true);
    
    _gridMinMaxDialog.show();
  }

  private void jButtonStructuredGridActionPerformed(java.awt.event.ActionEvent evt)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    // Same setup as the unstructured launcher, except that the dialog is switched to structured.
    _bfcDialog = new BfcDialog3(_shell, false);
    _bfcDialog.setStandalone(false);
      
      _bfcDialog.setStructured();
      if (Main.is3D())
        _bfcDialog.set3D();
      else
        _bfcDialog.set2D();

    _bfcDialog.addPropertyChangeListener(this);
    _bfcDialog.show();
  }

  /**
   * Public entry for body-fitted grids with a numbered option. Unlike the buttons, it sets neither
   * structure nor dimension on the dialog. Any option other than 10 turns off setGTRESpecific.
   * Option 1 starts the solution-mining dataset and wizard after show(). The option is stored last
   * and read when Apply arrives.
   */
  public void showBodyFittedGridOption(int gridOption)
  {
    _shell.closeHelpIfActive();

    setVisible(false);

    _bfcDialog = new BfcDialog3(_shell, false);
    _bfcDialog.setStandalone(false);
    _bfcDialog.addPropertyChangeListener(this);
      
    if (10 != gridOption)
      _bfcDialog.setGTRESpecific(false);
    
    _bfcDialog.show();
    
    // option 1: Sandia solution mining
    if (1 == gridOption)
    {
      // The shell's dataset is started before the dialog runs its wizard, and the dialog is then
      // flagged for this path.
      _shell.initiateSandiaDataSet();

      _bfcDialog.doSandiaSolutionMiningWizard();
      
      _bfcDialog._isSandia = true;

      System.out.println("sandia project");
     }

    setOption(gridOption);
  }

  /**
   *
   * add entry for sandia solution mining within a BFC grid dialog
   *
   */
  public void showSandiaGridOption(int gridOption)
  {
    // Works like showBodyFittedGridOption, with three differences: the dialog is made structured,
    // given the dimension through set2D(int), and taken out of EZGrid mode. Option handling and
    // the order of the option-1 steps are the same.
    _shell.closeHelpIfActive();

    setVisible(false);

    _bfcDialog = new BfcDialog3(_shell, false);
    _bfcDialog.setStandalone(false);
    
    _bfcDialog.setStructured();
    // A 3D project gets set2D(3) and a 2D project gets set2D(2), instead of the set3D/set2D pair
    // the buttons use.
    if (Main.is3D())
      _bfcDialog.set2D(3);
    else
      _bfcDialog.set2D(2);
    
    _bfcDialog.addPropertyChangeListener(this);
      
    if (10 != gridOption)
      _bfcDialog.setGTRESpecific(false);
    
    _bfcDialog.setEZGridMode(false);

    _bfcDialog.show();
    
    // option 1: Sandia solution mining
    if (1 == gridOption)
    {
      _shell.initiateSandiaDataSet();

      _bfcDialog.doSandiaSolutionMiningWizard();
      
      _bfcDialog._isSandia = true;

      System.out.println("sandia project");
     }

    setOption(gridOption);
  }
  
  /**
   * Back hides this dialog without disposing it and shows the project dialog again.
   */
  private void backButtonActionPerformed(ActionEvent event)
  {
    _shell.closeHelpIfActive();

    setVisible(false);
    _newPOD.setVisible(true);
  }

  /**
   * Cancel asks first; only Yes closes help and disposes the dialog. The project dialog is not
   * shown again, so the wizard ends here.
   */
  private void acrShell_SelectedOptionsDialog_cancelButtonActionPerformed(ActionEvent event)
  {
    String  title   = "Wizard Cancel Confirm";
    String  message = "Are you sure you want to cancel the wizard?";
    int     type    = JOptionPane.YES_NO_OPTION;
    int     style   = JOptionPane.QUESTION_MESSAGE;
    
    if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, message, title, type, style, null))
    {
      _shell.closeHelpIfActive();
      setVisible(false);
      dispose();    
    }
  }

  /**
   * Same teardown as a confirmed Cancel, but with no question asked.
   */
  private void closeDialog(WindowEvent event)
  {
     _shell.closeHelpIfActive();

    setVisible(false);
    dispose();
  }

  /**
   * Handles the PropertyChangeEvent fired by the grid
   * dialogs when they are closed.
   * @param event The PropertyChange event
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    // Only BFCDIALOG and EZGRID are acted on; any other property name is ignored. The new value is
    // expected to be a String: "CANCEL" shows this dialog again, and any other value is treated as
    // Apply.
    String propertyName = event.getPropertyName();

    if (propertyName.equals("BFCDIALOG"))
    {
      String value = (String) event.getNewValue();

      if (value.equals("CANCEL"))// show this dialog again, do not save
      {
        // Deferred with invokeLater so it runs after the firing dialog's own event handling has
        // returned, not in the middle of it.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
	          _shell.closeHelpIfActive();
            setVisible(true);
          }
        });
      }
      else// user clicks Apply
      {
        // Grid building also runs later on the event thread. It reads the grid from _bfcDialog as
        // it stands at that moment.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            handleBfcDialog();
          }
        });
      }
    }
    
    // The template dialog gets the same handling; its grid is read from _nez.
    if (propertyName.equals("EZGRID"))
    {
      String value = (String) event.getNewValue();

      if (value.equals("CANCEL"))// show this dialog again, do not save
      {
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
	          _shell.closeHelpIfActive();
            setVisible(true);
          }
        });
      }
      else// user clicks Apply
      {
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            handleEZGridDialog();
          }
        });
      }
    }
  }

  /**
   * Builds the grid when Apply is clicked, then
   * closes this dialog and opens the setup wizard.
   */
  private void handleBfcDialog()
  {
    String geoPath;

    // Everything up to the .geo file sits in one try. Any exception prints, shows an error and
    // returns before dispose, so this dialog stays hidden and neither wizard opens.
    try
    {
      _shell.setStatus("Initializing Problem Setup Wizard ...");

      // The project dialog's settings are applied before any grid command is written; if this
      // throws, no grid is built.
      _newPOD.doApply();


      // The first matching flag wins, in this order: structured, triangle (mode -1), prism (0),
      // tetrahedral (1), then hybrid through the structured-to-hybrid conversion. If no flag
      // matches, the structured builder is used anyway.
      if (_bfcDialog.isStructured())
        makeStructuredGridFromBfcDialog();
      else if (_bfcDialog.isTriangle())
	      makeHybridFromBfcDialog(-1);
      else if (_bfcDialog.isPrism())
	      makeHybridFromBfcDialog(0);
      else if (_bfcDialog.isTetrahedral())
	      makeHybridFromBfcDialog(1);
      else if (_bfcDialog.isHybrid())
        makeHybridFromStructured3DGridFromBfcDialog();
	    else      
        makeStructuredGridFromBfcDialog();
      
      // Periodic and BLOCK commands are written after the grid and locate commands that the
      // builder wrote.
      if (_bfcDialog.isPeriodicInX()) _shell.writeCommand("GSP","PERIodic boundaries in X");
      if (_bfcDialog.isPeriodicInY()) _shell.writeCommand("GSP","PERIodic boundaries in Y");
      
      // periodic Z BC is not applicable to Sandia
      if (_bfcDialog.isPeriodicInZ() && (1 != getOption())) _shell.writeCommand("GSP","PERIodic boundaries in Z");

      if (_bfcDialog.addBlockCommand())
      {
        // For example, a block region of 3 gives the command "BLOCK at subregion ID=3".
        String cmd = "BLOCK at subregion ID="+_bfcDialog.getBlockRegion();
        _shell.writeCommand("GSP", cmd);
      }

      // For directory D and project name P this writes the absolute path of D/P followed by
      // _01.geo. The template path uses _02 instead.
      File projectFile = new File(Main.getProjectDirectory(),Main.getProjectName());
      geoPath = projectFile.getAbsolutePath()+"_01.geo";

      _bfcDialog.writeXMLFormat(geoPath);
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
      _shell.showErrorMessage("ERROR: generating grid. " + exc.getMessage());
      return;
    }
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));// reset the cursor

    // Help is closed and this dialog disposed before the next wizard opens.
    _shell.closeHelpIfActive();
    setVisible(false);
    dispose();

    // Option 1 opens the solution-mining wizard with the dialog's dataset; every other option
    // opens the standard wizard.
    if (1 == getOption())
    {
      _shell.showSandiaWizardDialog(_bfcDialog.getSandiaDataSet());
      _shell.setStatus("Sandia Setup Wizard Initialized.");
   }
   else
   {
      _shell.showWizardEntryDialog();
      _shell.setStatus("Problem Setup Wizard Initialized.");
   }

   // Dropped so the finished grid dialog can be collected; System.gc only requests a collection.
   _bfcDialog = null;

    System.gc();
  }

  private void handleEZGridDialog()
  {
    String geoPath;

    // Same structure and failure handling as handleBfcDialog, with the template dialog as the
    // source. There is no option check, so periodic Z is always honoured and the standard wizard
    // always opens.
    try
    {
      _shell.setStatus("Initializing Problem Setup Wizard ...");

      _newPOD.doApply();

      // The structured builder is used here only when no region is marked for deletion. A
      // structured grid with a delete region falls past the triangle, prism, tetrahedral and
      // hybrid checks to the last branch, where it becomes an unstructured grid with that region
      // removed.
      if (_nez.isStructured() && !_nez.deleteRegion())
        makeStructuredGridFromEZGridDialog();
      else if (_nez.isTriangle())
	      makeHybridFromEZGridDialog(-1);
      else if (_nez.isPrism())
	      makeHybridFromEZGridDialog(0);
      else if (_nez.isTetrahedral())
	      makeHybridFromEZGridDialog(1);
      else if (_nez.isHybrid())
	      ;// TODO: to add hybrid to _ezGridDialog
	    else      
	    {
	      // When no flag matched and no delete region is set, the structured builder is the
	      // fallback.
	      if (_nez.deleteRegion())
	      {
	        // make unstructured 2D
	        makeUnstructuredFromStructured2DGridFromEZGridDialog();
	      }
	      else
	      {
	        makeStructuredGridFromEZGridDialog();
	      }        
	    }
      
      if (_nez.isPeriodicInX()) _shell.writeCommand("GSP","PERIodic boundaries in X");
      if (_nez.isPeriodicInY()) _shell.writeCommand("GSP","PERIodic boundaries in Y");
      if (_nez.isPeriodicInZ()) _shell.writeCommand("GSP","PERIodic boundaries in Z");

      if (_nez.addBlockCommand())
      {
        String cmd = "BLOCK at subregion ID="+_nez.getBlockRegion();
        _shell.writeCommand("GSP", cmd);
      }
      
      File projectFile = new File(Main.getProjectDirectory(),Main.getProjectName());
      // Writes D/P followed by _02.geo, so it does not overwrite the _01 file of the body-fitted
      // path.
      geoPath = projectFile.getAbsolutePath()+"_02.geo";
      _nez.writeXMLFormat(geoPath);
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
      _shell.showErrorMessage("ERROR: generating grid. " + exc.getMessage());
      return;
    }

    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));// reset the cursor

    _shell.closeHelpIfActive();
    setVisible(false);
    dispose();


    // Unlike the body-fitted path, the standard wizard always opens here.
    _shell.showWizardEntryDialog();
    _shell.setStatus("Problem Setup Wizard Initialized.");

    _nez = null;

    System.gc();
  }

  
  /**
   * Copies the vertex counts and coordinate arrays from the dialog's 2D or 3D grid into a
   * structured dataset in the visualizer bean. It then writes the grid command, adds regions and
   * their locate commands, and starts the save.
   */
  private void makeStructuredGridFromBfcDialog() throws Exception
  {
    int ni, nj, nk;
    double x[], y[], z[], theta[];
    
    // dim2 is 2 or 3; coord2 is 0 for Cartesian and 1 for any other coordinate system.
    int dim2 = Main.is2D() ? 2 : 3;
    int coord2 = Main.isCartesian() ? 0 : 1;
    ni = nj = nk = 0;
    x = y = z = theta = null;
    // A 2D grid leaves nk at 0 and z null, and the builders receive them that way.
    if (2 == dim2)
    {
      // Each count is one more than the grid reports: a getIverts() of 20 gives ni 21.
      ni = _bfcDialog.getGrid2D().getIverts()+1;
      nj = _bfcDialog.getGrid2D().getJverts()+1;
      x = _bfcDialog.getGrid2D().getX();
      y = _bfcDialog.getGrid2D().getY();
    }
    else
    {
      ni = _bfcDialog.getGrid3D().getIverts()+1;
      nj = _bfcDialog.getGrid3D().getJverts()+1;
      nk = _bfcDialog.getGrid3D().getKverts()+1;
      x = _bfcDialog.getGrid3D().getX();
      y = _bfcDialog.getGrid3D().getY();
      z = _bfcDialog.getGrid3D().getZ();
    }
    // special case code to handle the existence of theta variable (for cylinder). 
    // To check if global geometry is cylindrical and be 3D.    
    if (1 == coord2 && 3 == dim2)
    {
      // theta is fetched only for a cylindrical 3D grid and stays null otherwise.
      theta = _bfcDialog.getGrid3D().getTheta();   
    } 
    // s2 is used only for the log line.
    String s2 = _bfcDialog.isStructured() ? "structured" : "unstructured";
    
    System.out.println("Project is in "+dim2+" dimensions. The grid is "+s2);
     
    // In 3D, option 1 uses the option-1 builder whatever coord2 is. Otherwise a non-Cartesian 3D
    // grid uses the cylindrical builder, and everything else, including a non-Cartesian 2D grid,
    // uses the plain builder with coord2 passed through. Example: option 0, cylindrical, 3D goes
    // to the cylindrical builder.
    if(1 == getOption() && dim2 > 2)
    {
      _vBean.makeSandia3DStructuredDataset(dim2, 0, coord2, x, y, z, theta, ni, nj, nk);
    }
    else
    if (1 == coord2 && 3 == dim2)
    {
      _vBean.makeCylindricalStructuredDataset(dim2, 0, coord2, x, y, z, theta, ni, nj, nk);
    } 
    else
    {
      _vBean.makeStructuredDataset(dim2, 0, coord2, x, y, z, ni, nj, nk);
    }

    // The grid command is taken from the bean after the dataset exists, and the bean then sets its
    // grid file names.
    _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
    _vBean.setGridFileNames();
    try
    {
     // Regions pass through a temp .rgn file in the project directory: the dialog writes it, the
     // bean reads it, then it is deleted. Any failure in this block is ignored, so the grid is
     // still saved without locate commands.
     File f2 = File.createTempFile("temp0", ".rgn", new File(Main.getProjectDirectory()));

      
      _bfcDialog.writeGrid2DRegions(f2.getAbsolutePath());
      _vBean.readRegionsFile(f2.getAbsolutePath());
      f2.delete();
      // A null result means there are no locate commands; otherwise each is written to GSP in
      // order.
      String cmds[] = _vBean.getAllLocateCommands();
      if (null != cmds)
      {
        for (int i = 0; i < cmds.length; i++)
        {
          _vBean.writeCommand("GSP", cmds[i]);
        }
      }
    }
    catch (Exception exc)
    {;}
    
     // The save starts only after the grid and locate commands are written.
     _vBean.saveGridInBackground();
  }
  
  /**
   * Same steps as the body-fitted version with the template dialog as the source, with three
   * differences: there is no option-1 builder, an orthogonal structured grid gets the
   * explicit-coordinate command, and region failures are printed rather than silently ignored.
   */
  private void makeStructuredGridFromEZGridDialog() throws Exception
  {
    int ni, nj, nk;
    double x[], y[], z[], theta[];
    
    int dim2 = Main.is2D() ? 2 : 3;
    int coord2 = Main.isCartesian() ? 0 : 1;
    ni = nj = nk = 0;
    x = y = z = theta = null;
    if (2 == dim2)
    {
      ni = _nez.getGrid2D().getIverts()+1;
      nj = _nez.getGrid2D().getJverts()+1;
      x = _nez.getGrid2D().getX();
      y = _nez.getGrid2D().getY();
    }
    else
    {
      ni = _nez.getGrid3D().getIverts()+1;
      nj = _nez.getGrid3D().getJverts()+1;
      nk = _nez.getGrid3D().getKverts()+1;
      x = _nez.getGrid3D().getX();
      y = _nez.getGrid3D().getY();
      z = _nez.getGrid3D().getZ();
    }
    // special case code to handle the existence of theta variable (for cylinder). 
    // To check if global geometry is cylindrical and be 3D.    
    if (1 == coord2 && 3 == dim2)
    {
      theta = _nez.getGrid3D().getTheta();   
    } 
    String s2 = _nez.isStructured() ? "structured" : "unstructured";
    
    System.out.println("Project is in "+dim2+" dimensions. The grid is "+s2);
     
    if (1 == coord2 && 3 == dim2)
    {
      _vBean.makeCylindricalStructuredDataset(dim2, 0, coord2, x, y, z, theta, ni, nj, nk);
    } 
    else
    {
      _vBean.makeStructuredDataset(dim2, 0, coord2, x, y, z, ni, nj, nk);
    }
    
    // Orthogonal structured grids get getGridAndExplicitCoordinateCommand and all others get the
    // ordinary coordinate command. Both branches set the grid file names afterwards.
    if(_nez.isStructuredAndOrthogonalGrid()) 
    {
       System.out.println(
	           "\n\n***********************************************************************\n\n" );
                   
       System.out.println("SELECT OPTIONS DIALOG: STRUCTURED AND ORTHOGONAL TRUE");
      
       System.out.println(
	           "\n\n***********************************************************************\n\n" );
    
	  _shell.writeCommand("GSP", _vBean.getGridAndExplicitCoordinateCommand());
	  _vBean.setGridFileNames();
    }
    else
    {
       System.out.println(
	           "\n\n***********************************************************************\n\n" );
                   
       System.out.println("SELECT OPTIONS DIALOG: STRUCTURED AND ORTHOGONAL NOT TRUE");
      
       System.out.println(
	           "\n\n***********************************************************************\n\n" );
    
	  _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
	  _vBean.setGridFileNames();
    }
    try
    {
     // Regions pass through a temp .rgn file as in the body-fitted builder. A failure here is
     // printed, and the grid is still saved.
     File f2 = File.createTempFile("temp0", ".rgn", new File(Main.getProjectDirectory()));

      
      _nez.writeGrid2DRegions(f2.getAbsolutePath());
      _vBean.readRegionsFile(f2.getAbsolutePath());
      f2.delete();
      String cmds[] = _vBean.getAllLocateCommands();
      if (null != cmds)
      {
        for (int i = 0; i < cmds.length; i++)
        {
          _vBean.writeCommand("GSP", cmds[i]);
        }
      }
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
    }
    
     _vBean.saveGridInBackground();
  }
  
  /**
   * mode -1 writes 2D triangles, 0 writes 3D prisms and 1 writes 3D tetrahedra. Any other value
   * also takes the triangle branch.
   */
  private void makeHybridFromBfcDialog(int mode) throws Exception
  {
    int  dim2 = Main.is2D() ? 2 : 3;
    int  coord2 = Main.isCartesian() ? 0 : 1;
    // Three temp files are created in the project directory with .xyz, .hyb and .rgn suffixes.
    // Each writer receives them in the order .hyb, .xyz, .rgn.
    File f2 = File.createTempFile("temp0", ".xyz", new File(Main.getProjectDirectory()));
    File f2b = File.createTempFile("temp0", ".hyb", new File(Main.getProjectDirectory()));
    File f2c = File.createTempFile("temp0", ".rgn", new File(Main.getProjectDirectory()));
    
    try
    {
      if (0 == mode) // 3D - write prisms
      {
	      System.out.println("BfcDialog: Writing Prisms.");
	      _bfcDialog.writePrismsInMesh3D(f2b.getAbsolutePath(), f2.getAbsolutePath(), f2c.getAbsolutePath());
      }
      else if (1 == mode) // 3D - write tets
      {
  	    System.out.println("BfcDialog: Writing Tets.");
        _bfcDialog.writeTetsInMesh3D(f2b.getAbsolutePath(), f2.getAbsolutePath(), f2c.getAbsolutePath());
      }
      else // 2D - write triangles
      {
 	      System.out.println("BfcDialog: Writing triangles.");
  	    _bfcDialog.writeTrianglesInMesh2D(f2b.getAbsolutePath(), f2.getAbsolutePath(), f2c.getAbsolutePath());
      }
      
      // The bean builds the unstructured dataset from the .xyz and .hyb files. The literal 4 and 0
      // arguments are passed as they stand.
      _vBean.makeUnstructuredDataset(dim2, 4, coord2, 
				     f2.getAbsolutePath(), 0, 
				     f2b.getAbsolutePath(), 0);
      _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
      _vBean.setGridFileNames();
      // A region failure shows an error but is not rethrown, so the grid is still saved without
      // locate commands.
      try
      {
         _vBean.readRegionsFile(f2c.getAbsolutePath());
         String cmds[] = _vBean.getAllLocateCommands();
         if (null != cmds)
         {
           for (int i = 0; i < cmds.length; i++)
           {
             _vBean.writeCommand("GSP", cmds[i]);
           }
         }
      }
      catch (Exception exc)
     {
       exc.printStackTrace();
       _shell.showErrorMessage("ERROR: reading grid regions. " + exc.getMessage());
     }
    }
    catch (Exception exc)
    {
      // Rethrown to handleBfcDialog, which reports it. The finally block still runs, and the save
      // below is skipped.
      throw exc;
    }
    finally
    {
    // All three temp files are deleted on both success and failure.
    f2.delete();
    f2b.delete();
    f2c.delete();
    }
    
    // Reached only when no exception escaped the block above.
    _vBean.saveGridInBackground();

  }

  /**
   * Same as makeHybridFromBfcDialog but reads from the template dialog. The log lines still carry
   * the BfcDialog prefix.
   */
  private void makeHybridFromEZGridDialog(int mode) throws Exception
  {
    int  dim2 = Main.is2D() ? 2 : 3;
    int  coord2 = Main.isCartesian() ? 0 : 1;
    File f2 = File.createTempFile("temp0", ".xyz", new File(Main.getProjectDirectory()));
    File f2b = File.createTempFile("temp0", ".hyb", new File(Main.getProjectDirectory()));
    File f2c = File.createTempFile("temp0", ".rgn", new File(Main.getProjectDirectory()));
    
    try
    {
      if (0 == mode) // 3D - write prisms
      {
	      System.out.println("BfcDialog: Writing Prisms.");
	      _nez.writePrismsInMesh3D(f2b.getAbsolutePath(), f2.getAbsolutePath(), f2c.getAbsolutePath());
      }
      else if (1 == mode) // 3D - write tets
      {
  	    System.out.println("BfcDialog: Writing Tets.");
        _nez.writeTetsInMesh3D(f2b.getAbsolutePath(), f2.getAbsolutePath(), f2c.getAbsolutePath());
      }
      else // 2D - write triangles
      {
 	      System.out.println("BfcDialog: Writing triangles.");
  	    _nez.writeTrianglesInMesh2D(f2b.getAbsolutePath(), f2.getAbsolutePath(), f2c.getAbsolutePath());
      }
      
      _vBean.makeUnstructuredDataset(dim2, 4, coord2, 
				     f2.getAbsolutePath(), 0, 
				     f2b.getAbsolutePath(), 0);
      _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
      _vBean.setGridFileNames();
      try
      {
         _vBean.readRegionsFile(f2c.getAbsolutePath());
         String cmds[] = _vBean.getAllLocateCommands();
         if (null != cmds)
         {
           for (int i = 0; i < cmds.length; i++)
           {
             _vBean.writeCommand("GSP", cmds[i]);
           }
         }
      }
      catch (Exception exc)
     {
       exc.printStackTrace();
       _shell.showErrorMessage("ERROR: reading grid regions. " + exc.getMessage());
     }
    }
    catch (Exception exc)
    {
      // Rethrown to handleEZGridDialog, which reports it after the finally block deletes the temp
      // files.
      throw exc;
    }
    finally
    {
    f2.delete();
    f2b.delete();
    f2c.delete();
    }
    
    _vBean.saveGridInBackground();
  }
  
  /**
   * Loads the template dialog's grid back from files as a DataSet, then has the bean drop the
   * region from getDeleteRegion(), leaving an unstructured dataset. 3D grids are handled too,
   * through the 3D writer and loader.
   */
  private void makeUnstructuredFromStructured2DGridFromEZGridDialog() throws Exception
  {
    int ni, nj, nk;
    double x[], y[], z[];
    
    int dim2 = Main.is2D() ? 2 : 3;
    int coord2 = Main.isCartesian() ? 0 : 1;
    ni = nj = nk = 0;
    x = y = z = null;
    if (2 == dim2)
    {
      ni = _nez.getGrid2D().getIverts()+1;
      nj = _nez.getGrid2D().getJverts()+1;
      x = _nez.getGrid2D().getX();
      y = _nez.getGrid2D().getY();
    }
    else
    {
      ni = _nez.getGrid3D().getIverts()+1;
      nj = _nez.getGrid3D().getJverts()+1;
      nk = _nez.getGrid3D().getKverts()+1;
      x = _nez.getGrid3D().getX();
      y = _nez.getGrid3D().getY();
      z = _nez.getGrid3D().getZ();
    }
    String s2 = _nez.isStructured() ? "structured" : "unstructured";
    
    // Only the .xyz and .rgn files are needed, and both are deleted in the finally block.
    File f2 = File.createTempFile("temp0", ".xyz", new File(Main.getProjectDirectory()));
    File f2b = null; // no need for .hyb file
    File f2c = File.createTempFile("temp0", ".rgn", new File(Main.getProjectDirectory()));
    
    String xyzPath=f2.getAbsolutePath();
    String rgnPath=f2c.getAbsolutePath();
    // dsName stays null and is passed as the dataset name.
    String dsName=null;
    String buff=null;
    DataSet dataSet=null;
    
    // Any failure while writing, loading or trimming is passed to the caller, so the grid command,
    // LOCATE commands and save below run only on success.
    try
    {
      // Grid coordinates are written in block format, using the 2D or 3D writer according to dim2.
      if(2==dim2)
      {
	      _nez.writeBlockFormatGrid(xyzPath);
      }
      else
      {
	      _nez.writeBlockFormatGrid3D(xyzPath);
      }
      
      // Regions are written with writeGrid2DRegions for both 2D and 3D grids.
      _nez.writeGrid2DRegions(rgnPath);
      
      // The loader reads both files back as a DataSet; the trailing 0 is passed as it stands.
      if(2==dim2)
      {
	      dataSet=DatasetLoadUtilities.create2DDataSet(xyzPath, dsName, rgnPath, 0);
      }
      else
      {
	      dataSet=DatasetLoadUtilities.create3DDataSet(xyzPath, dsName, rgnPath, 0);
      }
      // delete the selected region
      _vBean.makeUnstructuredDataSetByDeletingRegion(_nez.getDeleteRegion(), dataSet);
    }
    catch (Exception exc)
    {
      throw exc;
    }
    finally
    {
      f2.delete();
      f2c.delete();
    }
    
    // The grid and locate commands are written only if the trimmed dataset was built. Failures
    // while fetching locate commands are ignored.
    try
    {
      _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
      _vBean.setGridFileNames();
      try
      {
         String cmds[] = _vBean.getAllLocateCommands();
         if (null != cmds)
         {
           for (int i = 0; i < cmds.length; i++)
           {
             _vBean.writeCommand("GSP", cmds[i]);
           }
         }
      }
      catch (Exception exc)
     {;}
    }
    catch (Exception exc)
    {
      throw exc;
    }
    
    // The save runs only when nothing above threw.
    _vBean.saveGridInBackground();
  }
  
  /**
   * Converts the BFC dialog's structured 3D grid into a hybrid unstructured dataset. getDataSet2()
   * is converted using the temp .rgn file, and getDataSet() then supplies the regions. Exceptions
   * are passed to the caller, and the grid is saved only on success.
   */
  private void makeHybridFromStructured3DGridFromBfcDialog() throws Exception
  {
    // dim2 serves only the log line.
    int  dim2 = Main.is2D() ? 2 : 3;
    String s2 = _bfcDialog.isStructured() ? "structured" : "unstructured";
    System.out.println("Project is in "+dim2+" dimensions. The grid is "+s2);

    try
    {
      File f2c = File.createTempFile("temp0", ".rgn", new File(Main.getProjectDirectory()));
      _bfcDialog.writeGrid2DRegions(f2c.getAbsolutePath());
      
      DataSet dataSet2 = _bfcDialog.getDataSet2();
      DataSet dataSet  = _bfcDialog.getDataSet();
      // dataSet must be non-null here; its region count is only logged.
      System.out.println("Number of regions = " + dataSet.getNumberOfRegions());
      _vBean.makeUnstructuredDataSetFromStructuredDataset(f2c.getAbsolutePath(), dataSet2);
      // The temp region file is deleted once the conversion has read it.
      f2c.delete();
      _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
      // Regions are made from getDataSet() after the grid command is written, and their locate
      // commands follow.
      _vBean.makeRegionForHybridGrid(dataSet);      
      String cmds[] = _vBean.getAllLocateCommands();
      if (null != cmds)
      {
        for (int i = 0; i < cmds.length; i++)
          _vBean.writeCommand("GSP", cmds[i]);
      }
    }
    catch (Exception exc)
    {
      throw exc;
    }
    
    // The save runs only when nothing above threw.
    _vBean.saveGridInBackground();

  }

  /**
   * Widgets created in initComponents; each label and its button share a row in their panel.
   */
  private javax.swing.JPanel ButtonPanel;
  private javax.swing.JPanel MainPanel;
  private javax.swing.JPanel SelectionPanel;
  private javax.swing.JButton acrShell_SelectedOptionsDialog_cancelButton;
  private javax.swing.JButton acrShell_SelectedOptionsDialog_helpButton;
  private javax.swing.JButton backButton;
  private javax.swing.JButton coordinateButton;
  private javax.swing.JLabel coordinateLabel;
  private javax.swing.JButton gridlessButton;
  private javax.swing.JLabel gridlessLabel;
  private javax.swing.JButton individualButton;
  private javax.swing.JLabel individualLabel;
  private javax.swing.JButton jButtonBoxViaLatLong;
  private javax.swing.JButton jButtonCustomAirQualityModeling;
  private javax.swing.JButton jButtonCustomSandiaSolutionMining;
  private javax.swing.JButton jButtonEZGrid;
  private javax.swing.JButton jButtonFluentFileReader;
  private javax.swing.JButton jButtonImportExternalMesh;
  private javax.swing.JButton jButtonImportIdeasFile;
  private javax.swing.JButton jButtonSimpleShapes;
  private javax.swing.JButton jButtonStructuredGrid;
  private javax.swing.JButton jButtonUnstructuredGrid;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabelBodyFittedGrid;
  private javax.swing.JLabel jLabelBodyFittedGrid1;
  private javax.swing.JLabel jLabelBoxViaLatLong;
  private javax.swing.JLabel jLabelContactACRi;
  private javax.swing.JLabel jLabelCustomSandiaSolutionMining;
  private javax.swing.JLabel jLabelEZGrid;
  private javax.swing.JLabel jLabelFluentFileReader;
  private javax.swing.JLabel jLabelImportExternalMesh;
  private javax.swing.JLabel jLabelImportIdeasFile;
  private javax.swing.JLabel jLabelSimpleShapes;
  private javax.swing.JPanel jPanelEZGrid;
  private javax.swing.JPanel jPanelSelection;
  private javax.swing.JPanel jPanelSelection2;
  private javax.swing.JPanel jPanelSelection4;
  private javax.swing.JPanel jPanelSelectionCustomSandia;
  private javax.swing.JTabbedPane jTabbedPane1;
  private javax.swing.JTextArea jTextAreaEZGridInstructions;
  private javax.swing.JTextArea jTextAreaSimpleShapesInstructions;
  private javax.swing.JButton loadGridButton;
  private javax.swing.JLabel loadGridLabel;
    
}
