/*
 * Builds a Swing panel that offers a menu of ways to create a region, each shown as a label beside
 * a ">>" button that opens a region dialog tied to the shared VisualizerBean and its shell. The
 * constructor stores the bean, reads the shell once, builds the whole component tree in
 * initComponents, and then calls init to enable or disable the I J K row and the solution variable
 * button from the bean's current data. Ancestor and hierarchy listeners re-run findParentFrame so
 * _parent follows the nearest enclosing Frame as the panel is attached, moved or detached. The I J
 * K dialog is created once and reused. The other handlers build a new dialog on each click.
 * setSolutionVariableButtonState can re-sync that one button with the archive count later.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.gui.regions.GivenLocationStationDialog;
import com.zenrovel.visualizer.gui.regions.ListOfElementsDialog;
import com.zenrovel.visualizer.gui.regions.ListOfOrderedPairDialog;
import com.zenrovel.visualizer.gui.regions.ListOfVerticesDialog;
import com.zenrovel.visualizer.gui.regions.MatchBasedDialog;
import com.zenrovel.visualizer.gui.regions.MovingFractureRegionDialog;
import com.zenrovel.visualizer.gui.regions.RandomListCoordinateDialog;
import com.zenrovel.visualizer.gui.regions.RegionIJKWindowDialog;
import com.zenrovel.visualizer.gui.regions.RegionLatLonZDialog;
import com.zenrovel.visualizer.gui.regions.RegionMaterialTypeDialog;
import com.zenrovel.visualizer.gui.regions.RegionSolutionVariableDialog;
import com.zenrovel.visualizer.gui.regions.ShapeBasedDialog;
import com.zenrovel.visualizer.gui.regions.SubregionReassignmentDialog;
import com.zenrovel.visualizer.gui.regions.SubregionCorrelatedElementDialog;
import com.zenrovel.visualizer.gui.regions.UnionIntersectionDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * The layout is fixed once the constructor returns; later calls change only the enabled states of
 * a few components, the cached I J K dialog and the _parent field.
 */
public final class CreateNewRegionPanel extends JPanel {

  /**
   * Constructor.
   * <p>
   * @param   vBean  The visualizer instance.
   */
  public CreateNewRegionPanel(VisualizerBean vBean) {

    // The bean must be non-null, because getShell() is called on it straight away and it is
    // queried again in init() and passed to each dialog.
    _vBean = vBean;
    // The shell is fetched once and cached; every dialog handler below reuses this reference
    // rather than asking the bean again.
    _shell = _vBean.getShell();
    // Components must exist before init() runs, because init() calls setEnabled on ijkLabel,
    // ijkButton and jButtonSolutionVariable; swapping these two calls would throw a
    // NullPointerException.
    initComponents();
    init();
    
  }
  
  /**
   * <code>init()</code> method.
   */
  public void init() {

    // initialize the enabled state of the panel's components......
    try {
      // isStructured() is evaluated separately for each component. If the first call throws,
      // neither setEnabled runs and both keep the enabled state a new JLabel or JButton starts
      // with.
      this.ijkLabel.setEnabled(_vBean.isStructured());
      this.ijkButton.setEnabled(_vBean.isStructured());
    } catch (AcrException e) {
      // The exception is only printed, so construction carries on and the panel is still built.
      e.printStackTrace();
    }
    
    // A separate try block keeps a failure in the structured-grid check from skipping the archive
    // check, and the reverse.
    try {
      // Any positive count enables the button, while zero or less disables it; for example 2
      // archives enables it and 0 disables it. If getNumberOfArchives throws, neither branch runs
      // and the button keeps the disabled state set in initComponents.
      if (_vBean.getNumberOfArchives() > 0) {
        this.jButtonSolutionVariable.setEnabled(true);
      } else {
        this.jButtonSolutionVariable.setEnabled(false);
      }
    } catch (AcrException e) {
      e.printStackTrace();
    }

  }

  /**
   * <code>setSolutionVariableButtonState()</code> method.
   */
  public void setSolutionVariableButtonState() {
    
    // set the enabled state for the solution variable button......
    try {
      // This applies the same rule as init(): enabled for a count above zero, disabled otherwise.
      // It leaves out the structured-grid check, so it re-syncs just this one button.
      if (_vBean.getNumberOfArchives() > 0) {
        this.jButtonSolutionVariable.setEnabled(true);
      } else {
        this.jButtonSolutionVariable.setEnabled(false);
      }
    } catch (AcrException e) {
      // On failure neither branch has run, so the button keeps whatever state it already had.
      e.printStackTrace();
    }
    
  }

  /**
   * <code>findParentFrame()</code> method.
   */
  private void findParentFrame() {

    // The result is stored in _parent rather than returned. The ancestor-added, ancestor-removed
    // and hierarchy-changed handlers all call this method.
    try {

      // The walk starts at the direct parent because this panel is a JPanel and so can never be a
      // Frame itself.
      Container component = getParent();

      // Climbs one container per pass until the top of the hierarchy, where getParent() returns
      // null.
      while (null != component) {
        // The first Frame found ends the search. A Dialog is not a Frame, so an enclosing dialog
        // is passed over and the walk continues above it.
        if (component instanceof Frame) {
          _parent = (Frame)component;
          return;
        }
        // When this reaches null without meeting a Frame, the loop ends and _parent keeps the
        // value from the previous call.
        component = component.getParent();
      }

    } catch (Exception e) {
      e.printStackTrace();
      // Any exception during the walk clears _parent, unlike the no-Frame case, which leaves it
      // unchanged.
      _parent = null;
    }

  }

  /**
   * <code>initComponents()</code> method.
   */
  private void initComponents() {

    // Every component is created before any layout work, so the later statements can add them to
    // containers in any order.
    this.topNorthPanel = new JPanel();
    this.titlePanel = new JPanel();
    this.titleLabel = new JLabel();
    this.centerPanel = new JPanel();
    this.jPanelRegionsBasicTypes = new JPanel();
    this.ijkLabel = new JLabel();
    this.jLabelVertex = new JLabel();
    this.jLabelPair = new JLabel();
    this.jLabelList = new JLabel();
    this.ijkButton = new JButton();
    this.jButtonListOfVertices = new JButton();
    this.jButtonPair = new JButton();
    this.jButtonListOfElements = new JButton();
    this.jPanelGeometricalShapes2 = new JPanel();
    this.jLabelShapeSubCategory = new JLabel();
    this.jButtonShapeBased = new JButton();
    this.jPanel13 = new JPanel();
    this.jPanel14 = new JPanel();
    this.jLabel15 = new JLabel();
    this.jLabel16 = new JLabel();
    this.jLabel17 = new JLabel();
    this.jPanel15 = new JPanel();
    this.jButtonLocateMaterialType = new JButton();
    this.jButtonLocateStation = new JButton();
    this.jButtonSetOperations = new JButton();
    this.jPanel4 = new JPanel();
    this.jPanel6 = new JPanel();
    this.jLabel4 = new JLabel();
    this.jPanel7 = new JPanel();
    this.jButtonMatch = new JButton();
    this.jPanel19 = new JPanel();
    this.jPanel20 = new JPanel();
    this.jLabel5 = new JLabel();
    this.jPanel21 = new JPanel();
    this.jButtonReassignment = new JButton();
    this.jPanel22 = new JPanel();
    this.jLabel6 = new JLabel();
    this.jPanel23 = new JPanel();
    this.jButtonSolutionVariable = new JButton();
    this.jLabel7 = new JLabel();
    this.jButtonLatLonZ = new JButton();
    this.jLabel8 = new JLabel();
    this.jButtonMovingRefionFracture = new JButton();
    // One constraints variable is reused, but a fresh GridBagConstraints is assigned before each
    // add. Every field therefore starts from its default, and nothing set for the previous
    // component carries over.
    GridBagConstraints gridBagConstraints;

    // BorderLayout lets the single child sit in NORTH at its preferred height, so extra vertical
    // space in the host is left empty below the content instead of stretching the rows.
    setLayout(new BorderLayout());

    setName("Createnew");
    // Added and removed events both funnel into findParentFrame so _parent follows the panel.
    // Moves are ignored because moving a component does not change its parent chain.
    addAncestorListener(new AncestorListener() {
      public void ancestorMoved(AncestorEvent evt) {
      }
      public void ancestorAdded(AncestorEvent evt) {
        formAncestorAdded(evt);
      }
      public void ancestorRemoved(AncestorEvent evt) {
        formAncestorRemoved(evt);
      }
    });
    // A hierarchy change can arrive alongside the ancestor events for the same change, so
    // findParentFrame may run several times in a row. Repeating it gives the same result.
    addHierarchyListener(new HierarchyListener() {
      public void hierarchyChanged(HierarchyEvent evt) {
        formHierarchyChanged(evt);
      }
    });

    this.topNorthPanel.setLayout(new BorderLayout());

    this.titlePanel.setLayout(new GridBagLayout());

    this.titleLabel.setText("CREATE NEW REGION");

    gridBagConstraints = new GridBagConstraints();
    // Insets of 10 pixels above and below separate the title from the first section.
    gridBagConstraints.insets = new Insets(10,0,10,0);
    this.titlePanel.add(this.titleLabel, gridBagConstraints);

    this.topNorthPanel.add(this.titlePanel, BorderLayout.NORTH);

    // centerPanel stacks the sections in one column: Basic Types in row 0, shapes in row 1,
    // existing regions in row 3, matched surface in row 4 and miscellaneous options in row 5. No
    // component takes row 2, and GridBagLayout gives an empty row no height, so no gap appears
    // there.
    this.centerPanel.setLayout(new GridBagLayout());

    this.jPanelRegionsBasicTypes.setLayout(new GridBagLayout());

    // Basic Types uses a single GridBagLayout grid with labels in column 0 and ">>" buttons in
    // column 1, one row per region kind from row 0 to row 3.
    this.jPanelRegionsBasicTypes.setBorder(new TitledBorder(new EtchedBorder(), " Basic Types "));
    this.ijkLabel.setText("I J K Window (structured grid only)");
    // Labels are 241 x 25 preferred and minimum. With the 4 pixel left inset and a 50 pixel
    // button, a full row wants 4 + 241 + 50 = 295 pixels plus the border.
    this.ijkLabel.setPreferredSize(new Dimension(241, 25));
    this.ijkLabel.setMinimumSize(new Dimension(241, 25));
    this.ijkLabel.setMaximumSize(new Dimension(281, 25));
    // gridx and gridy are left RELATIVE, which places this first label at column 0, row 0.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(1,4,1,0);
    this.jPanelRegionsBasicTypes.add(this.ijkLabel, gridBagConstraints);

    this.jLabelVertex.setText("List of Vertices");
    this.jLabelVertex.setMaximumSize(new Dimension(281, 25));
    this.jLabelVertex.setMinimumSize(new Dimension(241, 25));
    this.jLabelVertex.setPreferredSize(new Dimension(241, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(1,4,1,0);
    this.jPanelRegionsBasicTypes.add(this.jLabelVertex, gridBagConstraints);

    this.jLabelPair.setText("List of Ordered Pairs (element, side)");
    this.jLabelPair.setMaximumSize(new Dimension(281, 25));
    this.jLabelPair.setMinimumSize(new Dimension(241, 25));
    this.jLabelPair.setPreferredSize(new Dimension(241, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(1,4,1,0);
    this.jPanelRegionsBasicTypes.add(this.jLabelPair, gridBagConstraints);

    this.jLabelList.setText("List of Elements");
    this.jLabelList.setMaximumSize(new Dimension(281, 25));
    this.jLabelList.setMinimumSize(new Dimension(241, 25));
    this.jLabelList.setPreferredSize(new Dimension(241, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(1,4,1,0);
    this.jPanelRegionsBasicTypes.add(this.jLabelList, gridBagConstraints);

    // Each ">>" button is 50 x 25 preferred and 47 x 25 minimum. When the panel is squeezed below
    // its preferred size, GridBagLayout falls back to these minimum widths.
    this.ijkButton.setText(">>");
    this.ijkButton.setPreferredSize(new Dimension(50, 25));
    this.ijkButton.setMaximumSize(new Dimension(55, 25));
    this.ijkButton.setName("ijkButton");
    this.ijkButton.setMinimumSize(new Dimension(47, 25));
    // The listener forwards to a named handler. That handler reuses one cached dialog instead of
    // building a new one on each click.
    this.ijkButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        ijkButtonActionPerformed(evt);
      }
    });

    // No gridx or gridy is set, so GridBagLayout puts the button right after the last component in
    // row 0, beside the I J K label. This holds even though three labels were added in between at
    // rows 1 to 3.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(1,0,1,0);
    this.jPanelRegionsBasicTypes.add(this.ijkButton, gridBagConstraints);

    this.jButtonListOfVertices.setText(">>");
    this.jButtonListOfVertices.setPreferredSize(new Dimension(50, 25));
    this.jButtonListOfVertices.setMaximumSize(new Dimension(55, 25));
    this.jButtonListOfVertices.setName("jButtonListOfVertices");
    this.jButtonListOfVertices.setMinimumSize(new Dimension(47, 25));
    this.jButtonListOfVertices.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonListOfVerticesActionPerformed(evt);
      }
    });

    // From here on each button's row is given explicitly, which pairs it with the label that has
    // the same gridy.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(1,0,1,0);
    this.jPanelRegionsBasicTypes.add(this.jButtonListOfVertices, gridBagConstraints);

    this.jButtonPair.setText(">>");
    this.jButtonPair.setPreferredSize(new Dimension(50, 25));
    this.jButtonPair.setMaximumSize(new Dimension(55, 25));
    this.jButtonPair.setName("jButtonPair");
    this.jButtonPair.setMinimumSize(new Dimension(47, 25));
    this.jButtonPair.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonPairActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(1,0,1,0);
    this.jPanelRegionsBasicTypes.add(this.jButtonPair, gridBagConstraints);

    this.jButtonListOfElements.setText(">>");
    this.jButtonListOfElements.setPreferredSize(new Dimension(50, 25));
    this.jButtonListOfElements.setMaximumSize(new Dimension(55, 25));
    this.jButtonListOfElements.setName("jButtonListOfElements");
    this.jButtonListOfElements.setMinimumSize(new Dimension(47, 25));
    this.jButtonListOfElements.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonListOfElementsActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(1,0,1,0);
    this.jPanelRegionsBasicTypes.add(this.jButtonListOfElements, gridBagConstraints);

    // The section keeps default RELATIVE positions and lands at row 0 of centerPanel. HORIZONTAL
    // fill stretches it to the width of the widest section so the section borders line up.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    this.centerPanel.add(this.jPanelRegionsBasicTypes, gridBagConstraints);

    this.jPanelGeometricalShapes2.setLayout(new GridBagLayout());

    this.jPanelGeometricalShapes2.setBorder(new TitledBorder(new EtchedBorder(), "  Based on Geometrical Shapes  "));
    this.jLabelShapeSubCategory.setText("Select Shape Sub-Category");
    this.jLabelShapeSubCategory.setMaximumSize(new Dimension(281, 25));
    this.jLabelShapeSubCategory.setMinimumSize(new Dimension(241, 25));
    this.jLabelShapeSubCategory.setPreferredSize(new Dimension(241, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(1,4,1,0);
    this.jPanelGeometricalShapes2.add(this.jLabelShapeSubCategory, gridBagConstraints);

    this.jButtonShapeBased.setText(">>");
    this.jButtonShapeBased.setPreferredSize(new Dimension(50, 25));
    this.jButtonShapeBased.setMaximumSize(new Dimension(55, 25));
    this.jButtonShapeBased.setName("jButtonShapeBased");
    this.jButtonShapeBased.setMinimumSize(new Dimension(47, 25));
    this.jButtonShapeBased.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonShapeBasedActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(1,0,1,0);
    this.jPanelGeometricalShapes2.add(this.jButtonShapeBased, gridBagConstraints);

    // Row 1 of centerPanel, directly under Basic Types.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    this.centerPanel.add(this.jPanelGeometricalShapes2, gridBagConstraints);

    // Unlike Basic Types, this section puts its labels in one GridBagLayout panel at WEST and its
    // buttons in another at EAST. The two columns are laid out independently and line up only
    // because their rows have the same heights.
    this.jPanel13.setLayout(new BorderLayout());

    this.jPanel13.setBorder(new TitledBorder(new EtchedBorder(), " Specify Based on Existing Regions  ", TitledBorder.LEFT, TitledBorder.TOP));
    this.jPanel14.setLayout(new GridBagLayout());

    this.jLabel15.setText("Material Type");
    this.jLabel15.setMaximumSize(new Dimension(281, 25));
    this.jLabel15.setMinimumSize(new Dimension(241, 25));
    this.jLabel15.setPreferredSize(new Dimension(241, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    // The 2 pixel top and bottom insets match the buttons' insets in jPanel15. Each row is
    // therefore 2 + 25 + 2 = 29 pixels on both sides, so each label stays level with its button.
    gridBagConstraints.insets = new Insets(2,4,2,4);
    this.jPanel14.add(this.jLabel15, gridBagConstraints);

    this.jLabel16.setText("Given Location as a Station");
    this.jLabel16.setMaximumSize(new Dimension(281, 25));
    this.jLabel16.setMinimumSize(new Dimension(241, 25));
    this.jLabel16.setPreferredSize(new Dimension(241, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,4,2,4);
    this.jPanel14.add(this.jLabel16, gridBagConstraints);

    this.jLabel17.setText("Union or Intersection");
    this.jLabel17.setMaximumSize(new Dimension(281, 25));
    this.jLabel17.setMinimumSize(new Dimension(241, 25));
    this.jLabel17.setPreferredSize(new Dimension(241, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,4,2,4);
    this.jPanel14.add(this.jLabel17, gridBagConstraints);

    this.jPanel13.add(this.jPanel14, BorderLayout.WEST);

    this.jPanel15.setLayout(new GridBagLayout());

    this.jButtonLocateMaterialType.setText(">>");
    this.jButtonLocateMaterialType.setPreferredSize(new Dimension(50, 25));
    this.jButtonLocateMaterialType.setMaximumSize(new Dimension(55, 25));
    this.jButtonLocateMaterialType.setName("jButtonLocateMaterialType");
    this.jButtonLocateMaterialType.setMinimumSize(new Dimension(47, 25));
    this.jButtonLocateMaterialType.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonLocateMaterialTypeActionPerformed(evt);
      }
    });

    // There is no fill here, unlike Basic Types, so each button keeps its 50 x 25 preferred size
    // inside its cell.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,0,2,0);
    this.jPanel15.add(this.jButtonLocateMaterialType, gridBagConstraints);

    this.jButtonLocateStation.setText(">>");
    this.jButtonLocateStation.setPreferredSize(new Dimension(50, 25));
    this.jButtonLocateStation.setMaximumSize(new Dimension(55, 25));
    this.jButtonLocateStation.setName("jButtonLocateStation");
    this.jButtonLocateStation.setMinimumSize(new Dimension(47, 25));
    this.jButtonLocateStation.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonLocateStationActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,0,2,0);
    this.jPanel15.add(this.jButtonLocateStation, gridBagConstraints);

    this.jButtonSetOperations.setText(">>");
    this.jButtonSetOperations.setPreferredSize(new Dimension(50, 25));
    this.jButtonSetOperations.setMaximumSize(new Dimension(55, 25));
    this.jButtonSetOperations.setName("jButtonSetOperations");
    this.jButtonSetOperations.setMinimumSize(new Dimension(47, 25));
    this.jButtonSetOperations.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonSetOperationsActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,0,2,0);
    this.jPanel15.add(this.jButtonSetOperations, gridBagConstraints);

    // EAST pins the button column to the right edge. Because CENTER is empty, any extra width the
    // section gets from centerPanel becomes a gap between the label and button columns.
    this.jPanel13.add(this.jPanel15, BorderLayout.EAST);

    // Row 3 of centerPanel. The 1 pixel top and bottom insets leave a small gap around this
    // section and the ones below it.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(1,0,1,0);
    this.centerPanel.add(this.jPanel13, gridBagConstraints);

    // Uses the same WEST/EAST split as the existing-regions section, with a single label and a
    // single button.
    this.jPanel4.setLayout(new BorderLayout());

    this.jPanel4.setBorder(new TitledBorder(new EtchedBorder(), " Specify Based on Matched Surface", TitledBorder.LEFT, TitledBorder.TOP));
    this.jPanel6.setLayout(new GridBagLayout());

    this.jPanel6.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
    this.jLabel4.setText("Select Match Sub-Category");
    this.jLabel4.setMaximumSize(new Dimension(281, 25));
    this.jLabel4.setMinimumSize(new Dimension(241, 25));
    this.jLabel4.setPreferredSize(new Dimension(241, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // gridy 2 does not move the label down, because it is the only component in jPanel6 and
    // GridBagLayout gives empty rows no height.
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,4,2,4);
    this.jPanel6.add(this.jLabel4, gridBagConstraints);

    this.jPanel4.add(this.jPanel6, BorderLayout.WEST);

    this.jPanel7.setLayout(new GridBagLayout());

    this.jButtonMatch.setText(">>");
    this.jButtonMatch.setPreferredSize(new Dimension(50, 25));
    this.jButtonMatch.setMaximumSize(new Dimension(55, 25));
    this.jButtonMatch.setName("jButtonMatch");
    this.jButtonMatch.setMinimumSize(new Dimension(47, 25));
    this.jButtonMatch.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonMatchActionPerformed(evt);
      }
    });

    // Default RELATIVE placement puts the button at row 0 of jPanel7, the only cell in that grid.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,0,2,0);
    this.jPanel7.add(this.jButtonMatch, gridBagConstraints);

    this.jPanel4.add(this.jPanel7, BorderLayout.EAST);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(1,0,1,0);
    this.centerPanel.add(this.jPanel4, gridBagConstraints);

    // Miscellaneous Options is one GridBagLayout grid with labels in column 0 and buttons in
    // column 1. The on-screen order follows gridy rather than the order of the add calls: row 0 is
    // moving subregion, row 1 reassignment, row 2 solution variable and row 3 latitude/longitude.
    this.jPanel19.setLayout(new GridBagLayout());

    // Unlike the other section titles, this one sets an explicit font.
    this.jPanel19.setBorder(new TitledBorder(new EtchedBorder(), "Miscellaneous Options", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 11)));
    this.jPanel20.setLayout(new GridBagLayout());

    this.jLabel5.setText("Subregion Based on Reassignment/Exclusion");
    this.jLabel5.setPreferredSize(new Dimension(241, 25));
    this.jLabel5.setMinimumSize(new Dimension(241, 25));
    this.jLabel5.setMaximumSize(new Dimension(281, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,4,2,4);
    this.jPanel20.add(this.jLabel5, gridBagConstraints);

    // Rows 1 and 2 wrap the label and the button in their own small panels, while rows 0 and 3 add
    // them straight to jPanel19.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    // The wrapper panel gets no fill or insets; the spacing comes from the label's own constraints
    // inside it.
    this.jPanel19.add(this.jPanel20, gridBagConstraints);

    this.jPanel21.setLayout(new GridBagLayout());

    this.jButtonReassignment.setText(">>");
    this.jButtonReassignment.setPreferredSize(new Dimension(50, 25));
    this.jButtonReassignment.setMaximumSize(new Dimension(55, 25));
    this.jButtonReassignment.setName("jButtonReassignment");
    this.jButtonReassignment.setMinimumSize(new Dimension(47, 25));
    this.jButtonReassignment.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonReassignmentActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,0,2,0);
    this.jPanel21.add(this.jButtonReassignment, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    this.jPanel19.add(this.jPanel21, gridBagConstraints);

    this.jPanel22.setLayout(new GridBagLayout());

    this.jLabel6.setText("Based on Solution Variable Value");
    this.jLabel6.setPreferredSize(new Dimension(241, 25));
    this.jLabel6.setMinimumSize(new Dimension(241, 25));
    this.jLabel6.setMaximumSize(new Dimension(281, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(2,4,2,4);
    this.jPanel22.add(this.jLabel6, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    this.jPanel19.add(this.jPanel22, gridBagConstraints);

    this.jPanel23.setLayout(new GridBagLayout());

    this.jButtonSolutionVariable.setText(">>");
    this.jButtonSolutionVariable.setPreferredSize(new Dimension(50, 25));
    this.jButtonSolutionVariable.setMaximumSize(new Dimension(55, 25));
    this.jButtonSolutionVariable.setName("jButtonReassignment");
    this.jButtonSolutionVariable.setMinimumSize(new Dimension(47, 25));
    // The button starts disabled, so it stays off if the archive count cannot be read. init() and
    // setSolutionVariableButtonState() turn it on when the bean reports at least one archive.
    this.jButtonSolutionVariable.setEnabled(false);
    this.jButtonSolutionVariable.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonSolutionVariableActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2,0,2,0);
    this.jPanel23.add(this.jButtonSolutionVariable, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    this.jPanel19.add(this.jPanel23, gridBagConstraints);

    this.jLabel7.setText("Subregion Based on Latitude / Longitude");
    this.jLabel7.setPreferredSize(new Dimension(241, 25));
    this.jLabel7.setMinimumSize(new Dimension(241, 25));
    this.jLabel7.setMaximumSize(new Dimension(281, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // Insets of (2,4,2,4) here and (2,0,2,0) on the button give this row the same 29 pixel height
    // as the wrapped rows.
    gridBagConstraints.insets = new Insets(2,4,2,4);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    this.jPanel19.add(this.jLabel7, gridBagConstraints);

    this.jButtonLatLonZ.setText(">>");
    this.jButtonLatLonZ.setPreferredSize(new Dimension(50, 25));
    this.jButtonLatLonZ.setMaximumSize(new Dimension(55, 25));
    this.jButtonLatLonZ.setName("jButtonReassignment");
    this.jButtonLatLonZ.setMinimumSize(new Dimension(47, 25));
    this.jButtonLatLonZ.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonLatLonZActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new Insets(2,0,2,0);
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    this.jPanel19.add(this.jButtonLatLonZ, gridBagConstraints);

    this.jLabel8.setText("Moving Subregion/Fracture");
    this.jLabel8.setPreferredSize(new Dimension(241, 25));
    this.jLabel8.setMinimumSize(new Dimension(241, 25));
    this.jLabel8.setMaximumSize(new Dimension(281, 25));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // gridy 0 puts this last-added row at the top of the section.
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(2,4,2,4);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    this.jPanel19.add(this.jLabel8, gridBagConstraints);

    this.jButtonMovingRefionFracture.setText(">>");
    this.jButtonMovingRefionFracture.setPreferredSize(new Dimension(50, 25));
    this.jButtonMovingRefionFracture.setMaximumSize(new Dimension(55, 25));
    this.jButtonMovingRefionFracture.setName("jButtonReassignment");
    this.jButtonMovingRefionFracture.setMinimumSize(new Dimension(47, 25));
    this.jButtonMovingRefionFracture.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonMovingRefionFractureActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(2,0,2,0);
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    this.jPanel19.add(this.jButtonMovingRefionFracture, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // Row 5, the bottom of centerPanel.
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(1,0,1,0);
    this.centerPanel.add(this.jPanel19, gridBagConstraints);

    // centerPanel fills the CENTER of topNorthPanel below the title. topNorthPanel then sits in
    // NORTH of this panel, so the whole stack keeps its preferred height.
    this.topNorthPanel.add(this.centerPanel, BorderLayout.CENTER);

    add(this.topNorthPanel, BorderLayout.NORTH);

  }

  /**
   * <code>jButtonMovingRefionFractureActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonMovingRefionFractureActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    MovingFractureRegionDialog coordinateDialog = new MovingFractureRegionDialog(_shell, _vBean, false);
    // A new dialog instance is created on each click and is not stored in a field, so this panel
    // keeps no handle to it once it is shown.
    coordinateDialog.show();

  }

  /**
   * <code>jButtonLatLonZActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonLatLonZActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    RegionLatLonZDialog latLonZDialog = new RegionLatLonZDialog(_shell, false, _vBean);
    // The argument order differs from the moving-fracture dialog above: here it is shell, flag,
    // bean, and there it is shell, bean, flag.
    latLonZDialog.show();

  }

  /**
   * <code>jButtonSolutionVariableActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonSolutionVariableActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    RegionSolutionVariableDialog variableDialog = new RegionSolutionVariableDialog(_shell, false, _vBean);
    // This runs from the solution variable button. A disabled JButton fires no action events, so
    // this happens only while init() or setSolutionVariableButtonState() has left the button
    // enabled.
    variableDialog.show();

  }

  /**
   * <code>jButtonPairActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonPairActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    ListOfOrderedPairDialog pairDialog =
        new ListOfOrderedPairDialog(_shell, false, _vBean);
    // A new pair dialog is built per click with the cached shell and the bean.
    pairDialog.show();
    
  }

  /**
   * <code>jButton6ActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButton6ActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    SubregionCorrelatedElementDialog coordinateDialog =
        new SubregionCorrelatedElementDialog(_shell, false, _vBean);
    // Builds and shows the correlated-element subregion dialog with the same shell, flag and bean
    // arguments as the neighbouring handlers.
    coordinateDialog.show();
    
  }

  /**
   * <code>jButtonMatchActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonMatchActionPerformed(ActionEvent evt) {

    // create the specify match dialog and show it......
    MatchBasedDialog matchBasedDialog =
        new MatchBasedDialog(_shell.getCommandsDialog(), _shell, false, _vBean);
    // This constructor takes the shell's commands dialog as an extra first argument, ahead of the
    // shell itself. getCommandsDialog() is called on each click, so the value current at that
    // moment is used.
    matchBasedDialog.show();
    
  }

  /**
   * <code>jButtonReassignmentActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonReassignmentActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    SubregionReassignmentDialog reassignmentBasedDialog =
        new SubregionReassignmentDialog(_shell, false, _vBean);
    // A new reassignment dialog is created per click with the shared shell and bean.
    reassignmentBasedDialog.show();

  }

  /**
   * <code>jButtonSetOperationsActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonSetOperationsActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    UnionIntersectionDialog coordinateDialog =
        new UnionIntersectionDialog(_shell, false, _vBean);
    // The union or intersection dialog is rebuilt on every click rather than cached.
    coordinateDialog.show();
    
  }

  /**
   * <code>jButtonLocateStationActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonLocateStationActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    GivenLocationStationDialog givenLocationDialog =
        new GivenLocationStationDialog(_shell, false, _vBean);
    // The station dialog receives the same bean whose archive and grid queries drive this panel's
    // enabled states.
    givenLocationDialog.show();
    
  }

  /**
   * <code>jButtonListOfVerticesActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonListOfVerticesActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    ListOfVerticesDialog coordinateDialog =
        new ListOfVerticesDialog(_shell, false, _vBean);
    // A new vertex-list dialog is created per click.
    coordinateDialog.show();
    
  }

  /**
   * <code>jButtonLocateMaterialTypeActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonLocateMaterialTypeActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    RegionMaterialTypeDialog materialTypeDialog =
        new RegionMaterialTypeDialog(_shell, false, _vBean);
    // A new material type dialog is created per click with the cached shell and the bean.
    materialTypeDialog.show();
    
  }

  /**
   * <code>jButtonListOfElementsActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonListOfElementsActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    ListOfElementsDialog coordinateDialog =
        new ListOfElementsDialog(_shell, false, _vBean);
    // A new element-list dialog is created per click.
    coordinateDialog.show();
    
  }

  /**
   * <code>jButtonRandomListOfCoordinatesActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonRandomListOfCoordinatesActionPerformed(ActionEvent evt) {

    // create a dialog and make it visible......
    RandomListCoordinateDialog coordinateDialog =
        new RandomListCoordinateDialog(_shell, false, _vBean);
    // Builds and shows the random coordinate-list dialog with the cached shell and the bean.
    coordinateDialog.show();
    
  }

  /**
   * <code>jButtonShapeBasedActionPerformed()</code> method.
   * <p>
   * @param   evt  ActionEvent object.
   */
  private void jButtonShapeBasedActionPerformed(ActionEvent evt) {

    // create the shape based dialog and show it......
    ShapeBasedDialog shapeBasedDialog =
        new ShapeBasedDialog(_shell.getCommandsDialog(), _shell, false, _vBean);
    // Takes the same extra commands-dialog argument as the match handler, fetched fresh on each
    // click.
    shapeBasedDialog.show();
    
  }

  /**
   * <code>formAncestorRemoved()</code> method.
   * <p>
   * @param   evt  AncestorEvent object.
   */
  private void formAncestorRemoved(AncestorEvent evt) {
    // After removal the parent chain may be gone, so the walk can end at once and leave _parent as
    // it was.
    findParentFrame();
  }

  /**
   * <code>formAncestorAdded()</code> method.
   * <p>
   * @param   evt  AncestorEvent object.
   */
  private void formAncestorAdded(AncestorEvent evt) {
    // Runs when the panel or one of its ancestors becomes part of a visible hierarchy, so the
    // Frame can be found from here.
    findParentFrame();
  }

  /**
   * <code>formHierarchyChanged()</code> method.
   * <p>
   * @param   evt  HierarchyEvent object.
   */
  private void formHierarchyChanged(HierarchyEvent evt) {
    // Re-runs the walk for any hierarchy change, including parent changes higher up the chain.
    findParentFrame();
  }

  private void jButton19ActionPerformed(ActionEvent evt) {
  }

  /**
   * The first click creates the I J K dialog and stores it. Later clicks show that same instance
   * again, so it is built once for the lifetime of this panel.
   */
  private void ijkButtonActionPerformed(ActionEvent evt) {

    if (null == _ijkBoundingBoxDialog) {
      _ijkBoundingBoxDialog =
          new RegionIJKWindowDialog(_shell, false, _vBean);
    }
    // show() is called on every click, including when the cached dialog has already been shown.
    _ijkBoundingBoxDialog.show();
    
  }

  /**
   * The shared visualizer model supplies the structured-grid flag and the archive count, and it is
   * passed to every dialog.
   */
  private VisualizerBean _vBean;
  /**
   * Holds the nearest enclosing Frame as last found by findParentFrame; it is null until one is
   * found.
   */
  private Frame _parent;
  private Dialog _dialog;
  /**
   * The shell is obtained from the bean in the constructor and passed to every dialog.
   */
  private acrShell _shell;

  /**
   * Cached I J K dialog; null until the first click on ijkButton.
   */
  private RegionIJKWindowDialog _ijkBoundingBoxDialog;
  
  private JPanel centerPanel;
  private JButton ijkButton;
  private JLabel ijkLabel;
  private JButton jButtonLatLonZ;
  private JButton jButtonListOfElements;
  private JButton jButtonListOfVertices;
  private JButton jButtonLocateMaterialType;
  private JButton jButtonLocateStation;
  private JButton jButtonMatch;
  private JButton jButtonMovingRefionFracture;
  private JButton jButtonPair;
  private JButton jButtonReassignment;
  private JButton jButtonSetOperations;
  private JButton jButtonShapeBased;
  private JButton jButtonSolutionVariable;
  private JLabel jLabel15;
  private JLabel jLabel16;
  private JLabel jLabel17;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JLabel jLabel7;
  private JLabel jLabel8;
  private JLabel jLabelList;
  private JLabel jLabelPair;
  private JLabel jLabelShapeSubCategory;
  private JLabel jLabelVertex;
  private JPanel jPanel13;
  private JPanel jPanel14;
  private JPanel jPanel15;
  private JPanel jPanel19;
  private JPanel jPanel20;
  private JPanel jPanel21;
  private JPanel jPanel22;
  private JPanel jPanel23;
  private JPanel jPanel4;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JPanel jPanelGeometricalShapes2;
  private JPanel jPanelRegionsBasicTypes;
  private JLabel titleLabel;
  private JPanel titlePanel;
  private JPanel topNorthPanel;

}
