/*
 * Collects the size, angle ranges and node counts of a circle, cylinder or sphere, one tab per
 * shape, then builds a structured grid from them and opens the setup wizard. validateInput reads
 * the node counts first and then the fields of the selected tab, storing them in shared range
 * fields whose meaning changes per shape. Those same fields feed both the clustering sub-dialog
 * and the grid call in doFinish. Finish runs doFinish directly, while confirming the clustering
 * sub-dialog stores its stretch settings and then clicks Finish itself. Cancel or closing the
 * window hides this dialog and shows the parent dialog again.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Grid Simple shapes dialog. Gets data for simple shapes {2D Circle, 3D Cylinder, 3D sphere} from the user and generates the grid
 */

public class GridSimpleShapesDialog extends acrDialog {
    /**
     * Its doApply runs inside doFinish before the grid is built, so the earlier project choices
     * are applied before the dataset is made.
     */
    private NewProjectOpenDialog _newPOD;
    /**
     * Set once in the constructor to 3 or 2 from Main.is3D(). It decides which tabs stay enabled
     * and whether Kmax is read, and it is passed as the first argument to makeStructuredDataset.
     */
    private int _dim;
    /**
     * Node counts per grid direction. They start at 12 and are overwritten by getNumberOfNodes,
     * which requires at least 3 for each count it reads. In 2D _kmax is never read from its field
     * and keeps the constructor's 12.
     */
    private int _imax, _jmax, _kmax;
    /**
     * Ranges for the three grid directions, with a meaning that depends on the shape. For the
     * circle and cylinder, x holds angles, y holds radii and z holds the axis (0 to 0 for the
     * circle). For the sphere, x holds radii, y the longitudinal angles and z the polar angles. A
     * shape reader writes them only after all of its checks pass.
     */
    private double _startx, _endx, _starty, _endy, _startz, _endz;
    /**
     * Start and end spacings per direction copied from the clustering dialog. As plain fields they
     * stay 0.0 until that dialog is confirmed, and they are passed to makeStructuredDataset either
     * way.
     */
    private double _startSpacingX, _endSpacingX, _startSpacingY, _endSpacingY, _startSpacingZ, _endSpacingZ;
    /**
     * Stretch ratios from the clustering dialog. They are 0.0 by default and only change when that
     * dialog is confirmed.
     */
    private double _ratioX, _ratioY, _ratioZ;
    /**
     * Stretch type from the clustering dialog, 0 by default, passed unchanged to
     * makeStructuredDataset.
     */
    private int _stretchFunction;
    /**
     * Dialog shown again on Cancel or window close. A successful Finish closes this dialog without
     * showing it again.
     */
    private SelectOptionsDialog _parent;
    /**
     * Equals the selected tab index, because the tabs are added in the order Circle, Cylinder,
     * Sphere. The change listener keeps it current, and validateInput re-reads it before choosing
     * which reader runs.
     */
    private int _shape; //0-Circle, 1-Cylinder, 2-Sphere

  // <editor-fold defaultstate="collapsed" desc="Variable Declarations">
  private JPanel jPanelCommon;
  private JButton acrShell_GridSimpleShapesDialog_helpButton;
  private JButton acrShell_GridSimpleShapesDialog_cancelButton;
  private JPanel jPanelFinish;
  private JButton acrShell_GridSimpleShapesDialog_applyButton;
  private JPanel jPanelClusteringOptions;
  private JLabel jLabelClusteringOptions;
  private JButton jButtonClusteringOptions;
  private JTabbedPane jTabbedPaneShapes;
  private JPanel jPanel1;
  private JLabel jLabel9;
  private JLabel jLabel10;
  private JPanel jPanel2;
  private JLabel jLabel11;
  private JLabel jLabel12;
  private JLabel jLabel13;
  private JLabel jLabel14;
  private JLabel jLabel15;
  private JLabel jLabel16;
  private JLabel jLabelNote;
  private JLabel jLabelEndingLongitudinalAngleSphere;
  private JLabel jLabelStartingLongitudinalAngleSphere;
  private JLabel jLabelStartingPolarAngleSphere;
  private JLabel jLabelEndingPolarAngleSphere;
  private JTextField jTextFieldOuterRadiusSphere;
  private JTextField jTextFieldInnerRadiusSphere;
  private JTextField jTextFieldStartingLongitudinalAngleSphere;
  private JTextField jTextFieldEndingLongitudinalAngleSphere;
  private JTextField jTextFieldStartingPolarAngleSphere;
  private JTextField jTextFieldEndingPolarAngleSphere;
  private JLabel jLabelSphereOrigin;
  private JLabel jLabelSphereOriginX;
  private JLabel jLabelSphereOriginY;
  private JLabel jLabelSphereOriginZ;
  private JTextField jTextFieldSphereOriginX;
  private JTextField jTextFieldSphereOriginY;
  private JTextField jTextFieldSphereOriginZ;
  private JLabel jLabelTab;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JLabel jLabel4;
  private JLabel jLabel3;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JTextArea jTextAreaSphereEquation;
  private JLabel jLabelStartingAngleCylinder;
  private JLabel jLabelEndingAngleCylinder;
  private JTextField jTextFieldStartingAngleCylinder;
  private JTextField jTextFieldEndingAngleCylinder;
  private JLabel jLabel7;
  private JLabel jLabel8;
    private JLabel jLabelEndingAngleCircle;
    private JLabel jLabelStartingAngleCircle;
    private JLabel jLabelAxisStartCylinder;
    private JLabel jLabelAxisEndCylinder;
    private JLabel jLabelOuterRadiusCircle;
    private JLabel jLabelInnerRadiusCircle;
    private JPanel jPanelCylinder;
    private JLabel jLabelOuterRadiusCylinder;
    private JTextField jTextFieldStartXCylinder;
    private JTextField jTextFieldEndXCylinder;
    private JTextField jTextFieldOuterRadiusCylinder;
    private JLabel jLabelInnerRadiusCylinder;
    private JTextField jTextFieldInnerRadiusCylinder;
    private JLabel jLabelOuterRadiusSphere;
  private JPanel jPanelSphere;
  private JLabel jLabelInnerRadiusSphere;
  private JPanel jPanelCircle;
  private JTextField jTextFieldOuterRadiusCircle;
  private JTextField jTextFieldInnerRadiusCircle;
  private JTextField jTextFieldStartingAngleCircle;
  private JTextField jTextFieldEndingAngleCircle;
    private JPanel jPanelShapes;
    // </editor-fold>
    /**
     * Constructor
     */
    public GridSimpleShapesDialog(acrShell shell , ShellBean bean, VisualizerBean vBean, SelectOptionsDialog parent, NewProjectOpenDialog newPOD, boolean modal) {
    // The inherited constructor runs before any field here is set, so the shell, bean and
    // visualizer bean it stores are what later handlers use as _shell, _bean and _vBean.
    super(shell, bean, vBean, modal);

    _parent = parent;
    _newPOD = newPOD;
    // Fixed for the dialog's lifetime: the tab enabling below and the Kmax parsing in
    // getNumberOfNodes both branch on this value.
    _dim = Main.is3D() ? 3 : 2;
    _kmax = 12;
    _jmax = 12;
    _imax = 12;
    _stretchFunction = 0;
    // Placeholder ranges. Both paths that use them, doFinish and the clustering handler, first
    // call validateInput, whose shape reader replaces all six before they are read.
    _startz = 1.0E-300;
    _starty = 1.0E-300;
    _startx = 1.0E-300;
    _endz = 1.0;
    _endy = 1.0;
    _endx = 1.0;
    _shape = 0;

    // Must run before the tab and Kmax calls below, because those components are only created
    // inside initComponents.
    initComponents ();

    // In 3D the circle tab is disabled and the cylinder tab selected. The selection change fires
    // the tab listener, which sets _shape to 1.
    if (3 == _dim) {
          jTabbedPaneShapes.setEnabledAt(0, false);
          jTabbedPaneShapes.setSelectedIndex(1);
    } else if (2 == _dim) {
          // In 2D only the circle tab stays usable. Kmax is greyed out because getNumberOfNodes
          // does not read it when _dim is 2.
          jTabbedPaneShapes.setEnabledAt(1, false);
          jTabbedPaneShapes.setEnabledAt(2, false);
          jTabbedPaneShapes.setSelectedIndex(0);
          jTextFieldKmax.setEnabled(false);
          jLabelKmax.setEnabled(false);
    }

    // The help button is handed to the inherited help setup through _helpButton before initHelp
    // runs; this file registers no listener of its own on it.
    _helpButton = acrShell_GridSimpleShapesDialog_helpButton;
    initHelp("ZGRID");

    // Pressing Enter in any text field triggers Finish, and therefore doFinish, as a click would.
    getRootPane().setDefaultButton(acrShell_GridSimpleShapesDialog_applyButton);

    packSpecial();
  }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
        // Builds three tab panels, one per shape, each with labelled number fields prefilled with
        // defaults and a bordered panel of coordinate equations. It then builds a common panel
        // with node counts, the clustering button and the Finish, Cancel and Help buttons. Nothing
        // is read from the fields here; values are only parsed later by the validation methods.
        jPanelShapes = new JPanel();
        jTabbedPaneShapes = new JTabbedPane();
        jPanelCircle = new JPanel();
        jLabelOuterRadiusCircle = new JLabel();
        jLabelInnerRadiusCircle = new JLabel();
        jLabelStartingAngleCircle = new JLabel();
        jLabelEndingAngleCircle = new JLabel();
        jTextFieldOuterRadiusCircle = new JTextField();
        jTextFieldInnerRadiusCircle = new JTextField();
        jTextFieldStartingAngleCircle = new JTextField();
        jTextFieldEndingAngleCircle = new JTextField();
        jPanel1 = new JPanel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jPanelCylinder = new JPanel();
        jLabelAxisStartCylinder = new JLabel();
        jLabelAxisEndCylinder = new JLabel();
        jLabelOuterRadiusCylinder = new JLabel();
        jLabelInnerRadiusCylinder = new JLabel();
        jLabelStartingAngleCylinder = new JLabel();
        jLabelEndingAngleCylinder = new JLabel();
        jTextFieldStartXCylinder = new JTextField();
        jTextFieldEndXCylinder = new JTextField();
        jTextFieldOuterRadiusCylinder = new JTextField();
        jTextFieldInnerRadiusCylinder = new JTextField();
        jTextFieldStartingAngleCylinder = new JTextField();
        jTextFieldEndingAngleCylinder = new JTextField();
        jPanel2 = new JPanel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jPanelSphere = new JPanel();
        jLabelOuterRadiusSphere = new JLabel();
        jLabelInnerRadiusSphere = new JLabel();
        jLabelStartingLongitudinalAngleSphere = new JLabel();
        jLabelEndingLongitudinalAngleSphere = new JLabel();
        jLabelStartingPolarAngleSphere = new JLabel();
        jLabelEndingPolarAngleSphere = new JLabel();
        jTextFieldOuterRadiusSphere = new JTextField();
        jTextFieldInnerRadiusSphere = new JTextField();
        jTextFieldStartingLongitudinalAngleSphere = new JTextField();
        jTextFieldEndingLongitudinalAngleSphere = new JTextField();
        jTextFieldStartingPolarAngleSphere = new JTextField();
        jTextFieldEndingPolarAngleSphere = new JTextField();
        jLabelSphereOrigin = new JLabel();
        jLabelSphereOriginX = new JLabel();
        jLabelSphereOriginY = new JLabel();
        jLabelSphereOriginZ = new JLabel();
        jTextFieldSphereOriginX = new JTextField();
        jTextFieldSphereOriginY = new JTextField();
        jTextFieldSphereOriginZ = new JTextField();
        jLabelTab = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jTextAreaSphereEquation = new JTextArea();
        jPanelCommon = new JPanel();
        jPanelClusteringOptions = new JPanel();
        jLabelClusteringOptions = new JLabel();
        jButtonClusteringOptions = new JButton();
        jPanelNodes = new JPanel();
        jLabelImax = new JLabel();
        jTextFieldImax = new JTextField();
        jLabelJmax = new JLabel();
        jTextFieldJmax = new JTextField();
        jLabelKmax = new JLabel();
        jTextFieldKmax = new JTextField();
        jLabelNote = new JLabel();
        jPanelFinish = new JPanel();
        acrShell_GridSimpleShapesDialog_applyButton = new JButton();
        acrShell_GridSimpleShapesDialog_cancelButton = new JButton();
        acrShell_GridSimpleShapesDialog_helpButton = new JButton();

        // The content pane has two rows: the shape tabs at row 0 and the common controls at row 1,
        // both stretched horizontally.
        getContentPane().setLayout(new GridBagLayout());

        setTitle("Grid Simple Shapes Dialog");
        // Closing the window goes through closeDialog(WindowEvent), which, like Cancel, hides this
        // dialog and shows the parent again.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanelShapes.setLayout(new BorderLayout());

        jTabbedPaneShapes.setName("jTabbedPaneShapes");
        // Keeps _shape in step with the selected tab. The first addTab call below selects index 0
        // and fires this listener as well.
        jTabbedPaneShapes.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPaneShapesStateChanged(evt);
            }
        });

        // Circle tab layout: labels in column 0, rows 0 to 3, number fields in column 1, and the
        // equation panel in row 4 spanning both columns.
        jPanelCircle.setLayout(new GridBagLayout());

        jLabelOuterRadiusCircle.setText(" Outer Radius ");
        // With no gridx or gridy set, this label takes row 0, column 0. The outer radius field,
        // also unplaced, lands next to it in row 0, column 1.
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.anchor = GridBagConstraints.EAST;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        jPanelCircle.add(jLabelOuterRadiusCircle, gridBagConstraints8);

        jLabelInnerRadiusCircle.setText(" Inner Radius ");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanelCircle.add(jLabelInnerRadiusCircle, gridBagConstraints1);

        jLabelStartingAngleCircle.setText(" Starting Angle (degrees) ");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        jPanelCircle.add(jLabelStartingAngleCircle, gridBagConstraints2);

        jLabelEndingAngleCircle.setText(" Ending Angle (degrees) ");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.anchor = GridBagConstraints.EAST;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        jPanelCircle.add(jLabelEndingAngleCircle, gridBagConstraints3);

        // The defaults describe a full disk: radius 0 to 1 over 0 to 360 degrees. These values
        // pass every getCircleData check as they stand, since the 360 degree span is allowed.
        jTextFieldOuterRadiusCircle.setColumns(6);
        jTextFieldOuterRadiusCircle.setText("1.0");
        jTextFieldOuterRadiusCircle.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldOuterRadiusCircle.setName("jTextFieldOuterRadiusCircle");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        jPanelCircle.add(jTextFieldOuterRadiusCircle, gridBagConstraints4);

        jTextFieldInnerRadiusCircle.setColumns(6);
        jTextFieldInnerRadiusCircle.setText("0.0");
        jTextFieldInnerRadiusCircle.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldInnerRadiusCircle.setName("jTextFieldInnerRadiusCircle");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
        jPanelCircle.add(jTextFieldInnerRadiusCircle, gridBagConstraints16);

        jTextFieldStartingAngleCircle.setColumns(6);
        jTextFieldStartingAngleCircle.setText("0.0");
        jTextFieldStartingAngleCircle.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldStartingAngleCircle.setName("jTextFieldStartingAngleCircle");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        gridBagConstraints18.insets = new Insets(2, 2, 2, 2);
        jPanelCircle.add(jTextFieldStartingAngleCircle, gridBagConstraints18);

        jTextFieldEndingAngleCircle.setColumns(6);
        jTextFieldEndingAngleCircle.setText("360.0");
        jTextFieldEndingAngleCircle.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldEndingAngleCircle.setName("jTextFieldEndingAngleCircle");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.fill = GridBagConstraints.BOTH;
        gridBagConstraints20.anchor = GridBagConstraints.WEST;
        gridBagConstraints20.insets = new Insets(2, 2, 2, 2);
        jPanelCircle.add(jTextFieldEndingAngleCircle, gridBagConstraints20);

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new EtchedBorder());

        jLabel7.setText("x = r cos( theta )");
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 0;
        gridBagConstraints30.fill = GridBagConstraints.BOTH;
        gridBagConstraints30.insets = new Insets(2, 2, 0, 2);
        jPanel1.add(jLabel7, gridBagConstraints30);

        jLabel8.setText("y = r sin( theta )");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = GridBagConstraints.BOTH;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(jLabel8, gridBagConstraints31);

        jLabel9.setText("( I direction => along theta )");
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 0;
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        gridBagConstraints32.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(jLabel9, gridBagConstraints32);

        jLabel10.setText("( J direction => along r )");
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 1;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.fill = GridBagConstraints.BOTH;
        gridBagConstraints33.insets = new Insets(2, 2, 2, 2);
        jPanel1.add(jLabel10, gridBagConstraints33);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 4;
        gridBagConstraints7.gridwidth = 2;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        jPanelCircle.add(jPanel1, gridBagConstraints7);

        // Tab index 0. The switch in validateInput and the shape code in doFinish both depend on
        // this position.
        jTabbedPaneShapes.addTab("Circle", null, jPanelCircle, "");

        // Cylinder tab layout: labels and fields in rows 0 to 5, with a larger top inset of 6 at
        // rows 2 and 4 to separate the axis, radius and angle groups. The equation panel sits in
        // row 6.
        jPanelCylinder.setLayout(new GridBagLayout());

        jLabelAxisStartCylinder.setText("Axis Starting Coordinate (Z): ");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
        jPanelCylinder.add(jLabelAxisStartCylinder, gridBagConstraints9);

        jLabelAxisEndCylinder.setText("Axis Ending Coordinate (Z): ");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
        jPanelCylinder.add(jLabelAxisEndCylinder, gridBagConstraints10);

        jLabelOuterRadiusCylinder.setText("Outer Radius: ");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(6, 2, 2, 2);
        jPanelCylinder.add(jLabelOuterRadiusCylinder, gridBagConstraints11);

        jLabelInnerRadiusCylinder.setText("Inner Radius: ");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(2, 2, 2, 2);
        jPanelCylinder.add(jLabelInnerRadiusCylinder, gridBagConstraints12);

        jLabelStartingAngleCylinder.setText("Starting Angle (degrees): ");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 4;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(6, 2, 2, 2);
        jPanelCylinder.add(jLabelStartingAngleCylinder, gridBagConstraints13);

        jLabelEndingAngleCylinder.setText("Ending Angle (degrees): ");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 5;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        jPanelCylinder.add(jLabelEndingAngleCylinder, gridBagConstraints14);

        // Read by getCylinderData as the axis start and stored in _startz, so it sets the Z range
        // shown in its label, not x.
        jTextFieldStartXCylinder.setColumns(6);
        jTextFieldStartXCylinder.setText("0.0");
        jTextFieldStartXCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldStartXCylinder.setName("jTextFieldStartXCylinder");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
        jPanelCylinder.add(jTextFieldStartXCylinder, gridBagConstraints15);

        // Default axis end of 1.0, strictly above the start of 0.0, which the first cylinder check
        // requires.
        jTextFieldEndXCylinder.setColumns(6);
        jTextFieldEndXCylinder.setText("1.0");
        jTextFieldEndXCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldEndXCylinder.setName("jTextFieldEndXCylinder");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
        jPanelCylinder.add(jTextFieldEndXCylinder, gridBagConstraints17);

        jTextFieldOuterRadiusCylinder.setColumns(6);
        jTextFieldOuterRadiusCylinder.setText("1.0");
        jTextFieldOuterRadiusCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldOuterRadiusCylinder.setName("jTextFieldOuterRadiusCylinder");
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new Insets(6, 2, 2, 2);
        jPanelCylinder.add(jTextFieldOuterRadiusCylinder, gridBagConstraints19);

        jTextFieldInnerRadiusCylinder.setColumns(6);
        jTextFieldInnerRadiusCylinder.setText("0.0");
        jTextFieldInnerRadiusCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldInnerRadiusCylinder.setName("jTextFieldInnerRadiusCylinder");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 1;
        gridBagConstraints21.gridy = 3;
        gridBagConstraints21.fill = GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new Insets(2, 2, 2, 2);
        jPanelCylinder.add(jTextFieldInnerRadiusCylinder, gridBagConstraints21);

        jTextFieldStartingAngleCylinder.setColumns(6);
        jTextFieldStartingAngleCylinder.setText("0.0");
        jTextFieldStartingAngleCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldStartingAngleCylinder.setName("jTextFieldStartingAngleCylinder");
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 4;
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new Insets(6, 2, 2, 2);
        jPanelCylinder.add(jTextFieldStartingAngleCylinder, gridBagConstraints22);

        jTextFieldEndingAngleCylinder.setColumns(6);
        jTextFieldEndingAngleCylinder.setText("360.0");
        jTextFieldEndingAngleCylinder.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldEndingAngleCylinder.setName("jTextFieldEndingAngleCylinder");
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 1;
        gridBagConstraints24.gridy = 5;
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.insets = new Insets(2, 2, 2, 2);
        jPanelCylinder.add(jTextFieldEndingAngleCylinder, gridBagConstraints24);

        // Same equations as the circle panel plus the axial z line, showing K runs along the axis
        // stored in _startz and _endz.
        jPanel2.setLayout(new GridBagLayout());
        jPanel2.setBorder(new EtchedBorder());

        jLabel11.setText("x = r cos( theta )");
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 0;
        gridBagConstraints35.fill = GridBagConstraints.BOTH;
        gridBagConstraints35.insets = new Insets(2, 2, 0, 2);
        jPanel2.add(jLabel11, gridBagConstraints35);

        jLabel12.setText("y = r sin( theta )");
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.fill = GridBagConstraints.BOTH;
        gridBagConstraints36.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel12, gridBagConstraints36);

        jLabel13.setText("( I direction => along theta )");
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 1;
        gridBagConstraints37.gridy = 0;
        gridBagConstraints37.fill = GridBagConstraints.BOTH;
        gridBagConstraints37.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel13, gridBagConstraints37);

        jLabel14.setText("( J direction => along r )");
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 1;
        gridBagConstraints38.gridy = 1;
        gridBagConstraints38.fill = GridBagConstraints.BOTH;
        gridBagConstraints38.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel14, gridBagConstraints38);

        jLabel15.setText("z = axial coordinate");
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 2;
        gridBagConstraints39.fill = GridBagConstraints.BOTH;
        gridBagConstraints39.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel15, gridBagConstraints39);

        jLabel16.setText("( K direction => along axis )");
        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 1;
        gridBagConstraints40.gridy = 2;
        gridBagConstraints40.fill = GridBagConstraints.BOTH;
        gridBagConstraints40.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel16, gridBagConstraints40);

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 6;
        gridBagConstraints23.gridwidth = 2;
        gridBagConstraints23.fill = GridBagConstraints.BOTH;
        gridBagConstraints23.insets = new Insets(2, 2, 2, 2);
        jPanelCylinder.add(jPanel2, gridBagConstraints23);

        // Tab index 1, which is what the constructor selects in 3D.
        jTabbedPaneShapes.addTab("Cylinder", null, jPanelCylinder, "");

        // Sphere tab layout over five columns. The origin header occupies row 0 in columns 2 to 4
        // with the origin fields in row 1. Radii sit in rows 2 and 3, longitudes in rows 4 and 5
        // with their note in row 6, polar angles in rows 7 and 8 with their note in row 9, and the
        // equation area in row 10 spans all five columns.
        jPanelSphere.setLayout(new GridBagLayout());

        jLabelOuterRadiusSphere.setText("Outer Radius: ");
        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.gridx = 0;
        gridBagConstraints45.gridy = 2;
        gridBagConstraints45.gridwidth = 2;
        gridBagConstraints45.fill = GridBagConstraints.BOTH;
        gridBagConstraints45.weightx = 1.0;
        gridBagConstraints45.insets = new Insets(6, 2, 2, 2);
        jPanelSphere.add(jLabelOuterRadiusSphere, gridBagConstraints45);

        jLabelInnerRadiusSphere.setText("Inner Radius: ");
        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridx = 0;
        gridBagConstraints46.gridy = 3;
        gridBagConstraints46.gridwidth = 2;
        gridBagConstraints46.fill = GridBagConstraints.BOTH;
        gridBagConstraints46.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jLabelInnerRadiusSphere, gridBagConstraints46);

        jLabelStartingLongitudinalAngleSphere.setText("Starting Longitudinal Angle: ");
        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 0;
        gridBagConstraints47.gridy = 4;
        gridBagConstraints47.gridwidth = 2;
        gridBagConstraints47.fill = GridBagConstraints.BOTH;
        gridBagConstraints47.insets = new Insets(6, 2, 2, 2);
        jPanelSphere.add(jLabelStartingLongitudinalAngleSphere, gridBagConstraints47);

        jLabelEndingLongitudinalAngleSphere.setText("Ending Longitudinal Angle: ");
        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 5;
        gridBagConstraints48.gridwidth = 2;
        gridBagConstraints48.fill = GridBagConstraints.BOTH;
        gridBagConstraints48.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jLabelEndingLongitudinalAngleSphere, gridBagConstraints48);

        jLabelStartingPolarAngleSphere.setText("Starting Polar Angle: ");
        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 7;
        gridBagConstraints49.gridwidth = 2;
        gridBagConstraints49.fill = GridBagConstraints.BOTH;
        gridBagConstraints49.insets = new Insets(6, 2, 2, 2);
        jPanelSphere.add(jLabelStartingPolarAngleSphere, gridBagConstraints49);

        jLabelEndingPolarAngleSphere.setText("Ending Polar Angle: ");
        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.gridx = 0;
        gridBagConstraints50.gridy = 8;
        gridBagConstraints50.gridwidth = 2;
        gridBagConstraints50.fill = GridBagConstraints.BOTH;
        gridBagConstraints50.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jLabelEndingPolarAngleSphere, gridBagConstraints50);

        // The defaults are radius 0 to 1, longitude 0 to 360 and polar 0 to 180. These are the
        // widest spans getSphereData accepts, so the defaults pass unchanged.
        jTextFieldOuterRadiusSphere.setColumns(6);
        jTextFieldOuterRadiusSphere.setText("1.0");
        jTextFieldOuterRadiusSphere.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldOuterRadiusSphere.setName("jTextFieldOuterRadiusSphere");
        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 2;
        gridBagConstraints51.gridy = 2;
        gridBagConstraints51.fill = GridBagConstraints.BOTH;
        gridBagConstraints51.insets = new Insets(6, 2, 2, 2);
        jPanelSphere.add(jTextFieldOuterRadiusSphere, gridBagConstraints51);

        jTextFieldInnerRadiusSphere.setColumns(6);
        jTextFieldInnerRadiusSphere.setText("0.0");
        jTextFieldInnerRadiusSphere.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldInnerRadiusSphere.setName("jTextFieldInnerRadiusSphere");
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.gridx = 2;
        gridBagConstraints52.gridy = 3;
        gridBagConstraints52.fill = GridBagConstraints.BOTH;
        gridBagConstraints52.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jTextFieldInnerRadiusSphere, gridBagConstraints52);

        jTextFieldStartingLongitudinalAngleSphere.setColumns(6);
        jTextFieldStartingLongitudinalAngleSphere.setText("0.0");
        jTextFieldStartingLongitudinalAngleSphere.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldStartingLongitudinalAngleSphere.setName("jTextFieldStartingLongitudinalAngleSphere");
        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
        gridBagConstraints53.gridx = 2;
        gridBagConstraints53.gridy = 4;
        gridBagConstraints53.fill = GridBagConstraints.BOTH;
        gridBagConstraints53.insets = new Insets(6, 2, 2, 2);
        jPanelSphere.add(jTextFieldStartingLongitudinalAngleSphere, gridBagConstraints53);

        jTextFieldEndingLongitudinalAngleSphere.setColumns(6);
        jTextFieldEndingLongitudinalAngleSphere.setText("360.0");
        jTextFieldEndingLongitudinalAngleSphere.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldEndingLongitudinalAngleSphere.setName("jTextFieldEndingLongitudinalAngleSphere");
        GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridx = 2;
        gridBagConstraints54.gridy = 5;
        gridBagConstraints54.fill = GridBagConstraints.BOTH;
        gridBagConstraints54.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jTextFieldEndingLongitudinalAngleSphere, gridBagConstraints54);

        jTextFieldStartingPolarAngleSphere.setColumns(6);
        jTextFieldStartingPolarAngleSphere.setText("0.0");
        jTextFieldStartingPolarAngleSphere.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldStartingPolarAngleSphere.setName("jTextFieldStartingPolarAngleSphere");
        GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
        gridBagConstraints55.gridx = 2;
        gridBagConstraints55.gridy = 7;
        gridBagConstraints55.fill = GridBagConstraints.BOTH;
        gridBagConstraints55.insets = new Insets(6, 2, 2, 2);
        jPanelSphere.add(jTextFieldStartingPolarAngleSphere, gridBagConstraints55);

        jTextFieldEndingPolarAngleSphere.setColumns(6);
        jTextFieldEndingPolarAngleSphere.setText("180.0");
        jTextFieldEndingPolarAngleSphere.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldEndingPolarAngleSphere.setName("jTextFieldEndingPolarAngleSphere");
        GridBagConstraints gridBagConstraints56 = new GridBagConstraints();
        gridBagConstraints56.gridx = 2;
        gridBagConstraints56.gridy = 8;
        gridBagConstraints56.fill = GridBagConstraints.BOTH;
        gridBagConstraints56.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jTextFieldEndingPolarAngleSphere, gridBagConstraints56);

        // The origin label and the three origin fields are created disabled, and getSphereData
        // never reads them, so the values shown here do not reach the grid.
        jLabelSphereOrigin.setText("Sphere Origin");
        jLabelSphereOrigin.setEnabled(false);
        GridBagConstraints gridBagConstraints57 = new GridBagConstraints();
        gridBagConstraints57.gridx = 0;
        gridBagConstraints57.gridy = 1;
        gridBagConstraints57.gridwidth = 2;
        gridBagConstraints57.fill = GridBagConstraints.BOTH;
        gridBagConstraints57.weightx = 1.0;
        gridBagConstraints57.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jLabelSphereOrigin, gridBagConstraints57);

        jLabelSphereOriginX.setText("x");
        jLabelSphereOriginX.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelSphereOriginX.setEnabled(false);
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 2;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.fill = GridBagConstraints.BOTH;
        gridBagConstraints26.weightx = 1.0;
        gridBagConstraints26.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jLabelSphereOriginX, gridBagConstraints26);

        jLabelSphereOriginY.setText("y");
        jLabelSphereOriginY.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelSphereOriginY.setEnabled(false);
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 3;
        gridBagConstraints27.gridy = 0;
        gridBagConstraints27.fill = GridBagConstraints.BOTH;
        gridBagConstraints27.weightx = 1.0;
        gridBagConstraints27.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jLabelSphereOriginY, gridBagConstraints27);

        jLabelSphereOriginZ.setText("z");
        jLabelSphereOriginZ.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelSphereOriginZ.setEnabled(false);
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 4;
        gridBagConstraints28.gridy = 0;
        gridBagConstraints28.fill = GridBagConstraints.BOTH;
        gridBagConstraints28.weightx = 1.0;
        gridBagConstraints28.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jLabelSphereOriginZ, gridBagConstraints28);

        jTextFieldSphereOriginX.setColumns(5);
        jTextFieldSphereOriginX.setText("0.0");
        jTextFieldSphereOriginX.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldSphereOriginX.setName("jTextFieldSphereOriginX");
        jTextFieldSphereOriginX.setEnabled(false);
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 2;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.fill = GridBagConstraints.BOTH;
        gridBagConstraints29.weightx = 1.0;
        gridBagConstraints29.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jTextFieldSphereOriginX, gridBagConstraints29);

        jTextFieldSphereOriginY.setColumns(5);
        jTextFieldSphereOriginY.setText("0.0");
        jTextFieldSphereOriginY.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldSphereOriginY.setName("jTextFieldSphereOriginY");
        jTextFieldSphereOriginY.setEnabled(false);
        GridBagConstraints gridBagConstraints58 = new GridBagConstraints();
        gridBagConstraints58.gridx = 3;
        gridBagConstraints58.gridy = 1;
        gridBagConstraints58.fill = GridBagConstraints.BOTH;
        gridBagConstraints58.weightx = 1.0;
        gridBagConstraints58.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jTextFieldSphereOriginY, gridBagConstraints58);

        jTextFieldSphereOriginZ.setColumns(5);
        jTextFieldSphereOriginZ.setText("0.0");
        jTextFieldSphereOriginZ.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldSphereOriginZ.setName("jTextFieldSphereOriginZ");
        jTextFieldSphereOriginZ.setEnabled(false);
        GridBagConstraints gridBagConstraints59 = new GridBagConstraints();
        gridBagConstraints59.gridx = 4;
        gridBagConstraints59.gridy = 1;
        gridBagConstraints59.fill = GridBagConstraints.BOTH;
        gridBagConstraints59.weightx = 1.0;
        gridBagConstraints59.insets = new Insets(2, 2, 2, 2);
        jPanelSphere.add(jTextFieldSphereOriginZ, gridBagConstraints59);

        // Blank spacer label in column 0 of row 9, beside the polar angle note.
        jLabelTab.setText("        ");
        GridBagConstraints gridBagConstraints60 = new GridBagConstraints();
        gridBagConstraints60.gridx = 0;
        gridBagConstraints60.gridy = 9;
        gridBagConstraints60.fill = GridBagConstraints.BOTH;
        jPanelSphere.add(jLabelTab, gridBagConstraints60);

        // The note fills columns 1 to 4 of row 6 and states the same 360 limit that getSphereData
        // enforces on the longitudinal span.
        jLabel1.setText("( azimuthal angle: in XY plane, measured from X-axis; max value 360 )");
        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
        gridBagConstraints61.gridx = 1;
        gridBagConstraints61.gridy = 6;
        gridBagConstraints61.gridwidth = 4;
        gridBagConstraints61.anchor = GridBagConstraints.EAST;
        jPanelSphere.add(jLabel1, gridBagConstraints61);

        // The note states the 180 limit that getSphereData enforces on the polar span.
        jLabel2.setText("( co-latitude angle; measured from Z-axis; max value 180 )");
        jLabel2.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
        gridBagConstraints62.gridx = 1;
        gridBagConstraints62.gridy = 9;
        gridBagConstraints62.gridwidth = 4;
        gridBagConstraints62.anchor = GridBagConstraints.EAST;
        jPanelSphere.add(jLabel2, gridBagConstraints62);

        // These four unit labels sit in column 3, right of the angle fields in column 2, on rows
        // 4, 5, 7 and 8.
        jLabel3.setText("degrees");
        jLabel3.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints63 = new GridBagConstraints();
        gridBagConstraints63.gridx = 3;
        gridBagConstraints63.gridy = 4;
        jPanelSphere.add(jLabel3, gridBagConstraints63);

        jLabel4.setText("degrees");
        jLabel4.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints64 = new GridBagConstraints();
        gridBagConstraints64.gridx = 3;
        gridBagConstraints64.gridy = 5;
        jPanelSphere.add(jLabel4, gridBagConstraints64);

        jLabel5.setText("degrees");
        jLabel5.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
        gridBagConstraints65.gridx = 3;
        gridBagConstraints65.gridy = 7;
        jPanelSphere.add(jLabel5, gridBagConstraints65);

        jLabel6.setText("degrees");
        jLabel6.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints66 = new GridBagConstraints();
        gridBagConstraints66.gridx = 3;
        gridBagConstraints66.gridy = 8;
        jPanelSphere.add(jLabel6, gridBagConstraints66);

        // Read-only, wrapped text area holding the three tab-indented sphere equations. It shows
        // that the radius, longitudinal and polar values become r and the two angles.
        jTextAreaSphereEquation.setWrapStyleWord(true);
        jTextAreaSphereEquation.setLineWrap(true);
        jTextAreaSphereEquation.setEditable(false);
        jTextAreaSphereEquation.setColumns(24);
        jTextAreaSphereEquation.setRows(3);
        jTextAreaSphereEquation.setText("\tx = r sin( polar angle ) cos( longitudinal angle ) \n\ty = r sin( polar angle ) sin( longitudinal angle ) \n\tz = r cos( polar angle )");
        jTextAreaSphereEquation.setBackground(new Color(204, 204, 204));
        jTextAreaSphereEquation.setBorder(new LineBorder(new Color(0, 0, 0)));
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 10;
        gridBagConstraints25.gridwidth = 5;
        gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.insets = new Insets(6, 2, 2, 2);
        jPanelSphere.add(jTextAreaSphereEquation, gridBagConstraints25);

        // Tab index 2, the only index doFinish turns into shape code 2.
        jTabbedPaneShapes.addTab("Sphere", null, jPanelSphere, "");

        jPanelShapes.add(jTabbedPaneShapes, BorderLayout.CENTER);

        // Row 0 of the content pane; the horizontal insets of 11 and 12 line the tabs up with the
        // dialog edges.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0, 11, 0, 12);
        getContentPane().add(jPanelShapes, gridBagConstraints);

        jPanelCommon.setLayout(new GridBagLayout());

        // A titled panel holding a label that stretches, through weightx 1, and the "..." button
        // on the right.
        jPanelClusteringOptions.setLayout(new GridBagLayout());
        jPanelClusteringOptions.setBorder(new TitledBorder(new EtchedBorder(), " Clustering Options "));
        jLabelClusteringOptions.setText("Clustering / Stretching Options");
        jLabelClusteringOptions.setHorizontalAlignment(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints69 = new GridBagConstraints();
        gridBagConstraints69.fill = GridBagConstraints.BOTH;
        gridBagConstraints69.anchor = GridBagConstraints.WEST;
        gridBagConstraints69.weightx = 1.0;
        gridBagConstraints69.insets = new Insets(4, 4, 4, 4);
        jPanelClusteringOptions.add(jLabelClusteringOptions, gridBagConstraints69);

        jButtonClusteringOptions.setText("...");
        jButtonClusteringOptions.setName("jButtonClusteringOptions");
        // Opens the clustering sub-dialog after validating. Its confirmation also ends this dialog
        // by clicking Finish.
        jButtonClusteringOptions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonClusteringOptionsActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints70 = new GridBagConstraints();
        gridBagConstraints70.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints70.anchor = GridBagConstraints.EAST;
        gridBagConstraints70.insets = new Insets(4, 4, 4, 4);
        jPanelClusteringOptions.add(jButtonClusteringOptions, gridBagConstraints70);

        GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
        gridBagConstraints71.gridx = 0;
        gridBagConstraints71.gridy = 1;
        gridBagConstraints71.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints71.anchor = GridBagConstraints.EAST;
        jPanelCommon.add(jPanelClusteringOptions, gridBagConstraints71);

        // Each node component is added without a grid position, so the six of them fill row 0 left
        // to right: Imax label and field, Jmax label and field, Kmax label and field. That is why
        // the note in row 1 spans six columns.
        jPanelNodes.setLayout(new GridBagLayout());
        jPanelNodes.setBorder(new TitledBorder(new EtchedBorder(), " Number of Nodes "));
        jLabelImax.setText("Imax: ");
        GridBagConstraints gridBagConstraints72 = new GridBagConstraints();
        gridBagConstraints72.insets = new Insets(0, 2, 0, 0);
        jPanelNodes.add(jLabelImax, gridBagConstraints72);

        jTextFieldImax.setColumns(6);
        // These defaults of 12 match the constructor's _imax, _jmax and _kmax, so the fields and
        // the fields' backing values agree before any edit.
        jTextFieldImax.setText("12");
        jTextFieldImax.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldImax.setName("jTextFieldImax");
        GridBagConstraints gridBagConstraints73 = new GridBagConstraints();
        gridBagConstraints73.insets = new Insets(4, 2, 4, 4);
        jPanelNodes.add(jTextFieldImax, gridBagConstraints73);

        jLabelJmax.setText("Jmax: ");
        GridBagConstraints gridBagConstraints74 = new GridBagConstraints();
        gridBagConstraints74.insets = new Insets(0, 2, 0, 0);
        jPanelNodes.add(jLabelJmax, gridBagConstraints74);

        jTextFieldJmax.setColumns(6);
        jTextFieldJmax.setText("12");
        jTextFieldJmax.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldJmax.setName("jTextFieldJmax");
        GridBagConstraints gridBagConstraints75 = new GridBagConstraints();
        gridBagConstraints75.insets = new Insets(4, 2, 4, 4);
        jPanelNodes.add(jTextFieldJmax, gridBagConstraints75);

        jLabelKmax.setText("Kmax: ");
        GridBagConstraints gridBagConstraints76 = new GridBagConstraints();
        gridBagConstraints76.insets = new Insets(0, 2, 0, 0);
        jPanelNodes.add(jLabelKmax, gridBagConstraints76);

        jTextFieldKmax.setColumns(6);
        jTextFieldKmax.setText("12");
        jTextFieldKmax.setHorizontalAlignment(JTextField.RIGHT);
        jTextFieldKmax.setName("jTextFieldKmax");
        GridBagConstraints gridBagConstraints77 = new GridBagConstraints();
        gridBagConstraints77.insets = new Insets(4, 2, 4, 4);
        jPanelNodes.add(jTextFieldKmax, gridBagConstraints77);

        // By this note the element count is the node count minus 2, the same offset the clustering
        // handler subtracts when it computes divisions.
        jLabelNote.setText("NOTE: No. of Nodes = No. of Vertices + 1 = No. of Elements + 2 ");
        jLabelNote.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelNote.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints78 = new GridBagConstraints();
        gridBagConstraints78.gridx = 0;
        gridBagConstraints78.gridy = 1;
        gridBagConstraints78.gridwidth = 6;
        gridBagConstraints78.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints78.insets = new Insets(4, 0, 0, 0);
        jPanelNodes.add(jLabelNote, gridBagConstraints78);

        GridBagConstraints gridBagConstraints79 = new GridBagConstraints();
        gridBagConstraints79.gridx = 0;
        gridBagConstraints79.gridy = 0;
        gridBagConstraints79.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints79.anchor = GridBagConstraints.EAST;
        jPanelCommon.add(jPanelNodes, gridBagConstraints79);

        // Buttons are right-aligned in row 2 of the common panel, below the nodes (row 0) and
        // clustering (row 1) panels.
        jPanelFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_GridSimpleShapesDialog_applyButton.setText("Finish");
        acrShell_GridSimpleShapesDialog_applyButton.setName("acrShell_GridSimpleShapesDialog_applyButton");
        // Finish calls the apply handler, which runs doFinish. The clustering handler also reaches
        // this path through doClick.
        acrShell_GridSimpleShapesDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_GridSimpleShapesDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanelFinish.add(acrShell_GridSimpleShapesDialog_applyButton);

        acrShell_GridSimpleShapesDialog_cancelButton.setText("Cancel");
        acrShell_GridSimpleShapesDialog_cancelButton.setName("acrShell_GridSimpleShapesDialog_cancelButton");
        acrShell_GridSimpleShapesDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_GridSimpleShapesDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanelFinish.add(acrShell_GridSimpleShapesDialog_cancelButton);

        // No action listener is added here; the button is passed to the inherited help setup in
        // the constructor.
        acrShell_GridSimpleShapesDialog_helpButton.setText("Help");
        acrShell_GridSimpleShapesDialog_helpButton.setName("acrShell_GridSimpleShapesDialog_helpButton");
        jPanelFinish.add(acrShell_GridSimpleShapesDialog_helpButton);

        GridBagConstraints gridBagConstraints68 = new GridBagConstraints();
        gridBagConstraints68.gridx = 0;
        gridBagConstraints68.gridy = 2;
        gridBagConstraints68.anchor = GridBagConstraints.EAST;
        jPanelCommon.add(jPanelFinish, gridBagConstraints68);

        // Row 1 of the content pane, directly under the shape tabs.
        GridBagConstraints gridBagConstraints67 = new GridBagConstraints();
        gridBagConstraints67.gridx = 0;
        gridBagConstraints67.gridy = 1;
        gridBagConstraints67.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints67.weightx = 1;
        getContentPane().add(jPanelCommon, gridBagConstraints67);

    }

  /**
   * Only records which tab is selected; no field is read or checked until Finish or the clustering
   * button is used.
   */
  private void jTabbedPaneShapesStateChanged(ChangeEvent evt)
  {
    _shape = jTabbedPaneShapes.getSelectedIndex();
  }

  private void jButtonClusteringOptionsActionPerformed(ActionEvent evt)
  {
        // Validation fills the node counts and the six ranges used below. If it fails, an error
        // has already been shown and no sub-dialog opens.
        if (!validateInput()) {
            return;
       }

    GridMinMaxStretchDialog dialog = new GridMinMaxStretchDialog(_shell , _bean, _vBean, true);

    // In 2D the sub-dialog is switched to its two-dimensional mode before it is shown.
    if (2 == _dim) {
      dialog.set2D();
    }

    // Passes the tab index 0, 1 or 2, so the sub-dialog gets the same shape numbering as this
    // dialog.
    dialog.setShape(_shape);

    // Divisions are the node count minus 2, floored at 2. For example, Imax 12 gives 10, and Imax
    // 3 gives max(1, 2) = 2. In 2D Kmax keeps 12, so kDivisions is 10.
    int iDivisions = Math.max(_imax - 2, 2);
    int jDivisions = Math.max(_jmax - 2, 2);
    int kDivisions = Math.max(_kmax - 2, 2);

    // Uniform spacing per direction, passed below as both the start and the end spacing. With the
    // circle defaults, x gives (360 - 0) / 10 = 36 degrees and y gives (1 - 0) / 10 = 0.1, while z
    // gives 0 because the circle's z range is 0 to 0. On the sphere tab x holds radii, so the same
    // defaults give 0.1 in x and 36 in y.
    double spacingX = (_endx - _startx) / iDivisions;
    double spacingY = (_endy - _starty) / jDivisions;
    double spacingZ = (_endz - _startz) / kDivisions;

    dialog.initSpacings(spacingX, spacingX, spacingY, spacingY, spacingZ, spacingZ);

    dialog.show();

    // On cancel none of the stretch fields change, so earlier or default stretch settings stay in
    // effect for a later Finish.
    if (!dialog.isCancelled())
    {
      _stretchFunction = dialog.getStretchType();
      _ratioX = dialog.getXRatio();
      _ratioY = dialog.getYRatio();
      _ratioZ = dialog.getZRatio();
      System.out.println("GridSimpleShapesDialog: xRatio = " + _ratioX);
      System.out.println("GridSimpleShapesDialog: yRatio = " + _ratioY);
      _startSpacingX = dialog.getXStartSpacing();
      _startSpacingY = dialog.getYStartSpacing();
      _startSpacingZ = dialog.getZStartSpacing();
      _endSpacingX = dialog.getXEndSpacing();
      _endSpacingY = dialog.getYEndSpacing();
      _endSpacingZ = dialog.getZEndSpacing();

      // Confirming clustering also finishes the whole dialog: doClick fires the Finish listener,
      // so doFinish builds the grid with these settings in the same action.
      acrShell_GridSimpleShapesDialog_applyButton.doClick();
    }
  }

  private void acrShell_GridSimpleShapesDialog_cancelButtonActionPerformed(ActionEvent evt)
  {
    // Hides and disposes this dialog, then shows the parent options dialog again so the user can
    // choose differently.
    closeDialog();
    _parent.setVisible(true);
  }

  private void acrShell_GridSimpleShapesDialog_applyButtonActionPerformed(ActionEvent evt)
  {
    // The boolean from doFinish is discarded. On failure the dialog stays open, because doFinish
    // returns before closeDialog, and the error has already been shown.
    doFinish();
  }

  /**
   * Shared by Cancel, window close and a successful Finish; the two user-close paths also show
   * _parent afterwards.
   */
  private void closeDialog()
  {
    setVisible(false);
    dispose();
  }

  private boolean doFinish()
  {
        // Finish validates again, so any field edited after the clustering dialog is read fresh.
        // The stretch values from that dialog are kept as they were, even if the ranges or node
        // counts have since changed.
        if (!validateInput()) {
            return false;
        }

    // Circle (tab 0) and cylinder (tab 1) both map to 1 and sphere (tab 2) to 2. In the call,
    // circle and cylinder differ only by _dim and the ranges stored for them.
    int shapeCode = 1;
    if (2 == _shape) {
          shapeCode = 2; // Sphere
    }
    try {
      // Status text for the steps below. The matching completion text is only set after the grid
      // succeeds.
      _shell.setStatus("Initializing Problem Setup Wizard ...");

      // Project settings are applied before the grid is made. If this or any later step in the try
      // throws, the catch shows the message, returns false and leaves the dialog open.
      _newPOD.doApply();

        System.out.println("GridSimpleShapesDialog.doFinish: xRatio = " + _ratioX);
        System.out.println("GridSimpleShapesDialog.doFinish: yRatio = " + _ratioY);
        
        // The ranges follow the mapping chosen by the shape reader. For a circle, x carries angles
        // and y radii; for a sphere, x carries radii, y longitudes and z polar angles. The ratios
        // and spacings are 0.0 and the stretch type 0 unless the clustering dialog was confirmed.
        _vBean.makeStructuredDataset(_dim, 0, 0, _imax, _jmax, _kmax,
            _stretchFunction, _startx, _starty, _startz,
            _endx, _endy, _endz,
            _ratioX, _ratioY, _ratioZ,
            _startSpacingX, _startSpacingY, _startSpacingZ,
            _endSpacingX, _endSpacingY, _endSpacingZ, shapeCode, false, true);

      // The GSP command is built from the dataset just created, so this step must follow
      // makeStructuredDataset.
      _shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
      // The grid file names are set after the command is written and before the background save
      // started below.
      _vBean.setGridFileNames();
    }
    catch (Exception e)
    {
      // Any exception from the three steps above ends here; its message is appended to the error
      // text and the cursor and dialog are left as they are.
      _shell.showErrorMessage("ERROR: generating grid. " + e.getMessage());
      return false;
    }

    // Restores the normal cursor before the dialog closes and the wizard opens.
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    // On success the dialog is closed without showing _parent. The grid save is then started and
    // the wizard entry dialog opened, in that order.
    closeDialog();
    _vBean.saveGridInBackground();
    _shell.showWizardEntryDialog();
    _shell.setStatus("Problem Setup Wizard Initialized.");

    return true;
  }

  private boolean validateInput()
  {
        // Node counts are checked first. If they fail, no shape field is read and the ranges keep
        // their previous values.
        if (!getNumberOfNodes()) {
            return false;
        }

    // Reading the selected tab here, rather than relying on the listener alone, keeps _shape and
    // the ranges taken from the same tab. Any index other than 0, 1 or 2 fails validation without
    // a message.
    _shape = jTabbedPaneShapes.getSelectedIndex();
    switch (_shape)
    {
      case 0:
        return getCircleData();
      case 1:
        return getCylinderData();
      case 2:
        return getSphereData();
      default:
        return false;
    }
  }

  private boolean getNumberOfNodes()
  {
    try
    {
      // Each count is assigned as soon as it parses, so if Jmax fails, _imax already holds its new
      // value. Text such as "12.0" or an empty field makes Integer.parseInt throw, and its message
      // is shown after "Bad Number format.".
      _imax = Integer.parseInt(jTextFieldImax.getText().trim());
      _jmax = Integer.parseInt(jTextFieldJmax.getText().trim());
            if (3 == _dim) {
              _kmax = Integer.parseInt(jTextFieldKmax.getText().trim());
            }
    }
    catch (Exception e) {
      showErrorMessage("Bad Number format. " + e.getMessage());
      return false;
    }
        // The minimum is 3 nodes, which by the note in the dialog is one element. For example,
        // Imax 2 is rejected and Imax 3 is accepted.
        if (_imax < 3 || _jmax < 3) {
          showErrorMessage("Imax and Jmax values must be greater then 2");
          return false;
    }
        // Kmax is only checked in 3D, matching the parse above; in 2D the stored 12 is never
        // tested.
        if (3 == _dim) {
            if (_kmax < 3) {
              showErrorMessage("Kmax value must be greater then 2");
              return false;
            }
    }
    return true;
  }

  private boolean getCircleData()
  {
    try
    {
      // A parse failure or any rule below lands in the single catch. The rules throw AcrException,
      // so every error reaches the user through the same message path.
      double outerRadius = Double.parseDouble(jTextFieldOuterRadiusCircle.getText().trim());
      double innerRadius = Double.parseDouble(jTextFieldInnerRadiusCircle.getText().trim());
      double startAngle = Double.parseDouble(jTextFieldStartingAngleCircle.getText().trim());
      double endAngle = Double.parseDouble(jTextFieldEndingAngleCircle.getText().trim());

            // The inner radius may be 0, giving a solid disk, but not negative, and the outer
            // radius must be positive. For example, inner 0 with outer 1 passes, while inner -0.5
            // fails.
            if ((innerRadius < 0.0) || (outerRadius <= 0.0)) {
              throw new AcrException("Bad Circle Data: Radius should be greater than 0");
            }
            // An equal pair is rejected as well: inner 1 with outer 1 fails, so the radial range
            // always has positive width.
            if (innerRadius >= outerRadius) {
              throw new AcrException("Bad Circle Data: innerRadius should be less than outerRadius");
            }
            // Only the span is checked, not the angles themselves. For example, 90 to 450 passes
            // (span 360) and -30 to 30 passes (span 60), while 0 to 360.5 fails and 10 to 10
            // fails.
            if ((endAngle - startAngle) <= 0.0) {
              throw new AcrException("Bad Circle Data: End Angle should be greater than start Angle");
            }
            if ((endAngle - startAngle) > 360.0) {
              throw new AcrException("Bad Circle Data: End Angle - start Angle should NOT be greater than 360 degrees.");
            }
      _startx = startAngle;
      _endx = endAngle;
      _starty = innerRadius;
      _endy = outerRadius;
      _startz = 0.0;
      _endz = 0.0;
      return true;
    }
    catch (Exception e)
    {
      // The stack trace goes to standard error and the message to a dialog. None of the range
      // fields are touched on failure.
      e.printStackTrace();
      showErrorMessage("Error in Circle Data: " + e.getMessage());
      return false;
    }
  }


  private boolean getCylinderData()
  {
    try
    {
      // All six fields are parsed before any check, so bad text in any of them fails the whole
      // read through the catch below.
      double axisStart = Double.parseDouble(jTextFieldStartXCylinder.getText().trim());
      double axisEnd = Double.parseDouble(jTextFieldEndXCylinder.getText().trim());
      double outerRadius = Double.parseDouble(jTextFieldOuterRadiusCylinder.getText().trim());
      double innerRadius = Double.parseDouble(jTextFieldInnerRadiusCylinder.getText().trim());
      double startAngle = Double.parseDouble(jTextFieldStartingAngleCylinder.getText().trim());
      double endAngle = Double.parseDouble(jTextFieldEndingAngleCylinder.getText().trim());

            // The axis must strictly increase: 0 to 1 passes, 1 to 1 fails, and 2 to 1 fails.
            if (axisEnd <= axisStart) {
              throw new AcrException("Bad Cylinder Data: End of Axis should be greater than Start Axis.");
            }
            // Same radius rules as the circle: the inner radius may be 0, the outer radius must be
            // positive, and the inner must stay below the outer.
            if ((innerRadius < 0.0) || (outerRadius <= 0.0)) {
              throw new AcrException("Bad Cylinder Data: Radius should be greater than 0");
            }
            if (innerRadius >= outerRadius) {
              throw new AcrException("Bad Cylinder Data: innerRadius should be less than outerRadius");
            }
            // Same span rule as the circle: the angle span must lie in (0, 360] degrees, checked
            // on the difference only.
            if ((endAngle - startAngle) <= 0.0) {
              throw new AcrException("Bad Cylinder Data: End Angle should be greater than start Angle");
            }
            if ((endAngle - startAngle) > 360.0) {
              throw new AcrException("Bad Cylinder Data: End Angle - start Angle should NOT be greater than 360 degrees.");
            }

      // Same x and y mapping as the circle, plus the axis range in z, the K direction named in the
      // equation panel.
      _startx = startAngle;
      _endx = endAngle;
      _starty = innerRadius;
      _endy = outerRadius;
      _startz = axisStart;
      _endz = axisEnd;

      return true;
    }
    catch (Exception e)
    {
      // On failure the message is prefixed with the shape name and false is returned, so both the
      // clustering handler and doFinish stop early.
      e.printStackTrace();
      showErrorMessage("Error in Cylinder Data: " + e.getMessage());
      return false;
    }
  }

  private boolean getSphereData()
  {
    try
    {
      // All six sphere fields are parsed up front; the disabled origin fields are not among them.
      double outerRadius = Double.parseDouble(jTextFieldOuterRadiusSphere.getText().trim());
      double innerRadius = Double.parseDouble(jTextFieldInnerRadiusSphere.getText().trim());
      double startLongitude = Double.parseDouble(jTextFieldStartingLongitudinalAngleSphere.getText().trim());
      double endLongitude = Double.parseDouble(jTextFieldEndingLongitudinalAngleSphere.getText().trim());
      double startPolar = Double.parseDouble(jTextFieldStartingPolarAngleSphere.getText().trim());
      double endPolar = Double.parseDouble(jTextFieldEndingPolarAngleSphere.getText().trim());

            // Radius rules match the circle and cylinder: the inner radius must be at least 0 and
            // below a positive outer radius.
            if ((innerRadius < 0.0) || (outerRadius <= 0.0)) {
              throw new AcrException("Bad Sphere Data: Radius should be greater than 0");
            }
            if (innerRadius >= outerRadius) {
              throw new AcrException("Bad Sphere Data: innerRadius should be less than outerRadius");
            }
            // The longitudinal span must lie in (0, 360] degrees. As with the other shapes, only
            // the difference is tested, so 180 to 540 passes.
            if ((endLongitude - startLongitude) <= 0.0) {
              throw new AcrException("Bad Sphere Data: End Longitudinal Angle should be greater than start Angle");
            }
            if ((endLongitude - startLongitude) > 360.0) {
              throw new AcrException("Bad Sphere Data: End Longitudinal Angle - start Angle should NOT be greater than 360 degrees.");
            }
            // The polar span must lie in (0, 180] degrees, again on the difference only. For
            // example, 30 to 210 passes, while 0 to 181 fails.
            if ((endPolar - startPolar) <= 0.0) {
              throw new AcrException("Bad Sphere Data: End Polar Angle should be greater than start Angle");
            }
            if ((endPolar - startPolar) > 180.0) {
              throw new AcrException("Bad Sphere Data: End Polar Angle - start Angle should NOT be greater than 180 degrees.");
            }

      // The sphere uses a different order from the circle and cylinder: radius in x, longitudinal
      // angle in y, polar angle in z. This is why the clustering spacing in x becomes a radial
      // step for this tab.
      _startx = innerRadius;
      _endx = outerRadius;
      _starty = startLongitude;
      _endy = endLongitude;
      _startz = startPolar;
      _endz = endPolar;

      return true;
    }
    catch (Exception e)
    {
      // Same failure path as the other readers: the trace goes to standard error and a dialog
      // message is shown, with no field changed.
      e.printStackTrace();
      showErrorMessage("Error in Sphere Data: " + e.getMessage());
      return false;
    }
  }

    private void closeDialog(WindowEvent event) {
        // Window-close path; it behaves like Cancel, hiding and disposing this dialog and then
        // showing _parent again.
        this.closeDialog();
        _parent.setVisible(true);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
  private JPanel jPanelNodes;
  private JLabel jLabelImax;
  private JTextField jTextFieldImax;
  private JLabel jLabelJmax;
  private JTextField jTextFieldJmax;
  private JLabel jLabelKmax;
  private JTextField jTextFieldKmax;
    // End of variables declaration//GEN-END:variables
}
