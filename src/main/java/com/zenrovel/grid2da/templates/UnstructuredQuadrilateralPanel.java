/*
 * Builds a Swing wizard page where the user types four quadrilateral corners and per-side element
 * counts. It then drives a BfcGuiController to draw the four boundary lines and grow an
 * unstructured triangle mesh inside them. Input flows one way: verifyMeshData,
 * getNumberOfBoundaryElements and getData parse the text fields, drawGeometry turns the corner
 * list into four named lines, and createMeshWithNumberOfElements discretizes those lines and
 * splits triangles until the requested count is reached. The fields _x, _y, _lscale, _nshapes and
 * _geometryDone carry state from the geometry step to the mesh step, so geometry must be drawn
 * before a mesh-only refresh can work. After each mesh attempt, setLabel copies the triangle
 * count, area, aspect ratio and skewness back into read-only fields.
 */
package com.zenrovel.grid2da.templates;

import com.zenrovel.acrShell.Main;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.grid2da.gui.MeshRefinementDialog;
import com.zenrovel.grid2da.gui.SweepDialog;
import com.zenrovel.grid2da.panels.UnstructuredPanelController;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.utils.doubleVector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/** Panel for entering the corners of a quadrilateral and the number of elements on each boundary of an unstructured triangular mesh. */
public final class UnstructuredQuadrilateralPanel extends JPanel implements UnstructuredPanelController
{
    /**
     * Owner window handed to the refinement and sweep dialogs; it stays null when the one-argument
     * constructor is used.
     */
    Dialog _parent;

    // Corner coordinates
    private double _x0, _x1, _x2, _x3, _y0, _y1, _y2, _y3;
    /**
     * Filled by getData in boundary order with the first corner repeated at the end, so a complete
     * read holds five entries for four sides.
     */
    doubleVector _x;   // x coordinates
    /**
     * Kept in step with _x entry for entry; drawGeometry reads both vectors at the same indices i
     * and i+1.
     */
    doubleVector _y;   // y coordinates

    private int _ic, _jc;
    private int kps=0;
    private int _npoints=3;
    private Vector _labelVector;
    private Vector _xTextFieldVector, _yTextFieldVector;
    private BfcGuiController _bfcGuiController;
    /**
     * Shortest boundary length found by drawGeometry. It starts at 1e30 so the first side measured
     * always replaces it, and it scales both the key-point merge tolerance and the minimum
     * triangle size passed to the controller.
     */
    private double _lscale=1.e30;
    private double _centerX, _centerY;
    /**
     * Set true only after drawGeometry succeeds; a mesh-only refresh through doGeometry(false)
     * refuses to run while it is false.
     */
    private boolean _geometryDone=false;
    /**
     * Shape count read right after the controller is cleared, so the four lines drawn next are
     * addressed as _nshapes to _nshapes+3 in bottom, right, top, left order.
     */
    private int _nshapes=0;
    private double _maxArea, _maxAR;
    String _errmsg = "<html><center>Geometry not created. Please<br>"
                + "click on Create Geometry before<br>"
                + "refining the mesh</center></html>";
                /**
                 * Local refinement dialog, created once in init_0 and reused on every Refine
                 * click.
                 */
                MeshRefinementDialog _mrd;
    private JButton jButton3DOptions;
    private JButton jButtonBack;
    private JButton jButtonFinish;
    private JButton jButtonRedoMesh;
    private JButton jButtonRefineMesh;
    private JButton jButtonRegenerateGeometryAndMesh;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelBottom;
    private JLabel jLabelBottom1;
    private JLabel jLabelLeft;
    private JLabel jLabelLeft1;
    private JLabel jLabelRight;
    private JLabel jLabelRight1;
    private JLabel jLabelTitle;
    private JLabel jLabelTop;
    private JLabel jLabelTop1;
    private JPanel jPanel1;
    private JPanel jPanel1BackFinish;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanelBoundaryElements;
    private JPanel jPanelCenter;
    private JPanel jPanelGeometry;
    private JPanel jPanelGeometryHolder;
    private JPanel jPanelInteriorElements;
    private JPanel jPanelMeshGenerator;
    private JPanel jPanelMeshStatistics;
    private JPanel jPanelQuadrilateralShape;
    private JPanel jPanelQuadrilateralShape1;
    private JPanel jPanelRegenerateGeometryAndMesh;
    private JPanel jPanelRegenerateMesh;
    private JPanel jPanelRegenerateMesh1;
    private JPanel jPanelTitle;
    private JTextField jTextFieldBottomElements;
    private JTextField jTextFieldBottomX;
    private JTextField jTextFieldBottomX1;
    private JTextField jTextFieldBottomY;
    private JTextField jTextFieldBottomY1;
    private JTextField jTextFieldCurrentNumberOfElements;
    private JTextField jTextFieldLeftElements;
    private JTextField jTextFieldMaxArea;
    private JTextField jTextFieldMaxAspectRatio;
    private JTextField jTextFieldMaxSkewness;
    private JTextField jTextFieldMinArea;
    private JTextField jTextFieldNumberOfElements;
    private JTextField jTextFieldRightElements;
    private JTextField jTextFieldTopElements;
    private JTextField jTextFieldTopX;
    private JTextField jTextFieldTopX1;
    private JTextField jTextFieldTopY;
    private JTextField jTextFieldTopY1;

    /**
     * Leaves _parent null, so the dialogs created later get a null owner.
     */
    public UnstructuredQuadrilateralPanel(BfcGuiController bfcGuiController)
    {
        // initComponents must run before init_0, because init_0 configures jButton3DOptions and
        // would otherwise dereference a null field.
        initComponents();
        init_0(bfcGuiController);
    }

    public UnstructuredQuadrilateralPanel(Dialog parent, BfcGuiController bfcGuiController)
    {
        initComponents();
        // _parent is stored before init_0 because init_0 passes it to the MeshRefinementDialog
        // constructor; swapping these lines would give that dialog a null owner.
        _parent = parent;
        init_0(bfcGuiController);
    }


    /**
     * Binds the controller, sets its mode flags, seeds the default corners and builds the
     * refinement dialog; both constructors call it only after the Swing components exist.
     */
    private void init_0(BfcGuiController bfcGuiController)
    {
        _bfcGuiController = bfcGuiController;
        _bfcGuiController.setStructured(1);
        _bfcGuiController.set2D(2);
        // Initialize the coordinates
        _x0 = -1.0;  _y0 = -1.0;
        // These defaults match the initial text field contents: the counter-clockwise square
        // (-1,-1), (1,-1), (1,1), (-1,1) with sides of length 2. getData overwrites them on every
        // geometry read.
        _x1 =  1.0;  _y1 = -1.0;
        _x2 =  1.0;  _y2 =  1.0;
        _x3 = -1.0;  _y3 =  1.0;
        // Create vectors of the data
        _x = new doubleVector(4);
        // getData clears and refills both vectors on each read, so their contents always come from
        // the most recent parse.
        _y = new doubleVector(4);

        // Built once with whatever _parent holds at this point, which is null for the one-argument
        // constructor.
        _mrd = new MeshRefinementDialog(_parent, this, _bfcGuiController,false);
        // This tooltip explains why the button starts disabled. It is replaced only for 3D
        // projects, which is also the only case that enables the button initComponents created
        // disabled.
        jButton3DOptions.setToolTipText("Please select 3D option in Project Menu if you want to generate 3D geometry");
        if(Main.is3D())
        {
            jButton3DOptions.setEnabled(true);
            jButton3DOptions.setToolTipText("3D Options - Extrude/Sweep");
        }

    }

    /**
     * Refreshes the statistics fields from the controller's current triangle set. It runs after
     * every mesh attempt and after most validation failures, so it reads whatever mesh the
     * controller holds at that moment.
     */
    public void setLabel()
    {
        OutputFormat of = new OutputFormat();
        // Uses two fixed decimals in the default locale for aspect ratio and skewness, so 1.5
        // shows as 1.50 and, under an English locale, 1234.567 as 1,234.57.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        int numberOftriangles=_bfcGuiController.getNumberOfTriangles();
        // The count field changes only above 3 triangles; at 3 or fewer it keeps its previous
        // text, which starts as 0.
        if(numberOftriangles>3)
            jTextFieldCurrentNumberOfElements.setText(""+numberOftriangles);

        // Index 0 is taken as the minimum and index 1 as the maximum, the same convention
        // createMeshWithNumberOfElements uses for this call.
        double[] maxminarea = _bfcGuiController.findMaxMinTriangleArea2();
        jTextFieldMinArea.setText(""+ of.format(maxminarea[0]) );
        jTextFieldMaxArea.setText(""+ of.format(maxminarea[1]) );
        // Only the maximum aspect ratio at index 1 is displayed.
        double[] maxminAR = _bfcGuiController.findMaxMinAspectRatio2();
        jTextFieldMaxAspectRatio.setText(""+ nf.format(maxminAR[1]) );

        double maxSkew = _bfcGuiController.findMaxMeshSkewness();
        jTextFieldMaxSkewness.setText(""+ nf.format(maxSkew) );
        
    }

    /**
     * Queues doGeometry(true) on the event dispatch thread instead of running it now. When the
     * runnable executes, doGeometry calls SwingUtilities.getRoot(this) to set the cursor, so by
     * then the panel must already sit in a window.
     */
    public void createDefaultGeometryAndMesh()
    {
        SwingUtilities.invokeLater(
                new Runnable()
                {
                    public void run()
                    {
                        doGeometry(true);
                    }
                }
                );
    }

    /**
     * Builds the widget tree: a title at the north, the 3D/Back/Finish row at the south, and a
     * vertical stack in the center holding the corner coordinates, the mesh parameters and the
     * read-only statistics. Every text field and button is wired to a handler below. The
     * coordinate and count defaults set here must agree with the corners seeded in init_0.
     */
    private void initComponents() //GEN-BEGIN:initComponents
    {
        jPanel1BackFinish = new JPanel();
        jButton3DOptions = new JButton();
        jButtonBack = new JButton();
        jButtonFinish = new JButton();
        jPanelTitle = new JPanel();
        jLabelTitle = new JLabel();
        jPanelCenter = new JPanel();
        jPanelGeometryHolder = new JPanel();
        jPanelGeometry = new JPanel();
        jPanelQuadrilateralShape = new JPanel();
        jLabelLeft = new JLabel();
        jLabelRight = new JLabel();
        jLabelTop = new JLabel();
        jLabelBottom = new JLabel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextFieldTopX1 = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldTopY1 = new JTextField();
        jLabel3 = new JLabel();
        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        jTextFieldBottomX1 = new JTextField();
        jLabel5 = new JLabel();
        jTextFieldBottomY1 = new JTextField();
        jLabel6 = new JLabel();
        jPanel3 = new JPanel();
        jLabel10 = new JLabel();
        jTextFieldBottomX = new JTextField();
        jLabel11 = new JLabel();
        jTextFieldBottomY = new JTextField();
        jLabel12 = new JLabel();
        jPanel4 = new JPanel();
        jLabel7 = new JLabel();
        jTextFieldTopX = new JTextField();
        jLabel8 = new JLabel();
        jTextFieldTopY = new JTextField();
        jLabel9 = new JLabel();
        jPanelRegenerateGeometryAndMesh = new JPanel();
        jLabel13 = new JLabel();
        jButtonRegenerateGeometryAndMesh = new JButton();
        jPanelMeshGenerator = new JPanel();
        jPanel5 = new JPanel();
        jLabel15 = new JLabel();
        jPanelBoundaryElements = new JPanel();
        jPanelQuadrilateralShape1 = new JPanel();
        jLabelLeft1 = new JLabel();
        jLabelRight1 = new JLabel();
        jLabelTop1 = new JLabel();
        jLabelBottom1 = new JLabel();
        jTextFieldRightElements = new JTextField();
        jTextFieldBottomElements = new JTextField();
        jTextFieldTopElements = new JTextField();
        jTextFieldLeftElements = new JTextField();
        jPanelInteriorElements = new JPanel();
        jLabel14 = new JLabel();
        jTextFieldNumberOfElements = new JTextField();
        jPanelRegenerateMesh = new JPanel();
        jButtonRedoMesh = new JButton();
        jLabel22 = new JLabel();
        jPanelRegenerateMesh1 = new JPanel();
        jButtonRefineMesh = new JButton();
        jLabel23 = new JLabel();
        jPanelMeshStatistics = new JPanel();
        jLabel17 = new JLabel();
        jTextFieldMaxAspectRatio = new JTextField();
        jLabel19 = new JLabel();
        jTextFieldMinArea = new JTextField();
        jLabel20 = new JLabel();
        jTextFieldMaxArea = new JTextField();
        jLabel21 = new JLabel();
        jTextFieldCurrentNumberOfElements = new JTextField();
        jLabel18 = new JLabel();
        jTextFieldMaxSkewness = new JTextField();

        setLayout(new BorderLayout());

        jPanel1BackFinish.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton3DOptions.setText("Extrude / Rotate to 3D");
        // Starts disabled; init_0 enables it only for 3D projects.
        jButton3DOptions.setEnabled(false);
        jButton3DOptions.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButton3DOptionsActionPerformed(evt);
            }
        }
        );

        jPanel1BackFinish.add(jButton3DOptions);

        jButtonBack.setToolTipText("");
        jButtonBack.setText("<   Back");
        jButtonBack.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonBackActionPerformed(evt);
            }
        }
        );

        jPanel1BackFinish.add(jButtonBack);

        jButtonFinish.setToolTipText("");
        jButtonFinish.setText("Finish");
        jButtonFinish.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonFinishActionPerformed(evt);
            }
        }
        );

        jPanel1BackFinish.add(jButtonFinish);

        add(jPanel1BackFinish, BorderLayout.SOUTH);

        jLabelTitle.setText("QUADRILATERAL :     Unstructured Triangular Mesh");
        jLabelTitle.setForeground(Color.black);
        jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);
        jPanelTitle.add(jLabelTitle);

        add(jPanelTitle, BorderLayout.NORTH);

        // Stacks the three titled groups vertically: corner coordinates, mesh parameters, then
        // statistics.
        jPanelCenter.setLayout(new BoxLayout(jPanelCenter, BoxLayout.Y_AXIS));

        jPanelGeometryHolder.setLayout(new GridBagLayout());

        jPanelGeometryHolder.setBorder(new TitledBorder(new EtchedBorder(), "  Coordinates for Quadrilateral Corners  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jPanelGeometry.setLayout(new GridBagLayout());

        // This bordered panel is only a picture of the quadrilateral with its side names; the
        // coordinate groups sit in the grid cells around it.
        jPanelQuadrilateralShape.setLayout(new GridBagLayout());

        jPanelQuadrilateralShape.setBorder(new LineBorder(new Color(0, 0, 0), 2));
        jPanelQuadrilateralShape.setMinimumSize(new Dimension(150, 150));
        jLabelLeft.setText("left");
        jLabelLeft.setHorizontalAlignment(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(8, 2, 8, 2);
        jPanelQuadrilateralShape.add(jLabelLeft, gridBagConstraints1);

        jLabelRight.setText("right");
        jLabelRight.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(8, 2, 8, 2);
        jPanelQuadrilateralShape.add(jLabelRight, gridBagConstraints2);

        jLabelTop.setText("top");
        jLabelTop.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        jPanelQuadrilateralShape.add(jLabelTop, gridBagConstraints3);

        jLabelBottom.setText("bottom");
        jLabelBottom.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        jPanelQuadrilateralShape.add(jLabelBottom, gridBagConstraints4);

        // The picture sits at column 2, row 1 of jPanelGeometry, so the corner groups placed at
        // columns 1 and 3 and rows 0 and 2 land at its four outer corners.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        jPanelGeometry.add(jPanelQuadrilateralShape, gridBagConstraints5);

        jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel1.setText("(");
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel1.add(jLabel1);

        // Top-left group, which getData reads as the fourth corner (x4, y4); its default (-1.0,
        // 1.0) matches _x3, _y3 from init_0.
        jTextFieldTopX1.setToolTipText("x4");
        jTextFieldTopX1.setColumns(4);
        jTextFieldTopX1.setText("-1.0");
        jTextFieldTopX1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldTopX1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldTopX1ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(jTextFieldTopX1);

        jLabel2.setText(",");
        jPanel1.add(jLabel2);

        jTextFieldTopY1.setToolTipText("y4");
        jTextFieldTopY1.setColumns(4);
        jTextFieldTopY1.setText("1.0");
        jTextFieldTopY1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldTopY1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldTopY1ActionPerformed(evt);
            }
        }
        );

        jPanel1.add(jTextFieldTopY1);

        jLabel3.setText(")");
        jLabel3.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel1.add(jLabel3);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel1, gridBagConstraints6);

        jPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel4.setText("(");
        jLabel4.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel2.add(jLabel4);

        // Bottom-right group, read as the second corner (x2, y2), with default (1.0, -1.0).
        jTextFieldBottomX1.setToolTipText("x2");
        jTextFieldBottomX1.setColumns(4);
        jTextFieldBottomX1.setText("1.0");
        jTextFieldBottomX1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldBottomX1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldBottomX1ActionPerformed(evt);
            }
        }
        );

        jPanel2.add(jTextFieldBottomX1);

        jLabel5.setText(",");
        jPanel2.add(jLabel5);

        jTextFieldBottomY1.setToolTipText("y2");
        jTextFieldBottomY1.setColumns(4);
        jTextFieldBottomY1.setText("-1.0");
        jTextFieldBottomY1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldBottomY1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldBottomY1ActionPerformed(evt);
            }
        }
        );

        jPanel2.add(jTextFieldBottomY1);

        jLabel6.setText(")");
        jLabel6.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel2.add(jLabel6);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 3;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel2, gridBagConstraints7);

        jPanel3.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel10.setText("(");
        jLabel10.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel3.add(jLabel10);

        // Bottom-left group, read as the first corner (x1, y1). Taken in the order x1, x2, x3, x4,
        // the corners run bottom-left, bottom-right, top-right, top-left, so consecutive pairs
        // form the bottom, right, top and left sides. getData also repeats this point at the end
        // to close the outline.
        jTextFieldBottomX.setToolTipText("x1");
        jTextFieldBottomX.setColumns(4);
        jTextFieldBottomX.setText("-1.0");
        jTextFieldBottomX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldBottomX.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldBottomXActionPerformed(evt);
            }
        }
        );

        jPanel3.add(jTextFieldBottomX);

        jLabel11.setText(",");
        jPanel3.add(jLabel11);

        jTextFieldBottomY.setToolTipText("y1");
        jTextFieldBottomY.setColumns(4);
        jTextFieldBottomY.setText("-1.0");
        jTextFieldBottomY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldBottomY.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldBottomYActionPerformed(evt);
            }
        }
        );

        jPanel3.add(jTextFieldBottomY);

        jLabel12.setText(")");
        jLabel12.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel3.add(jLabel12);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel3, gridBagConstraints8);

        jPanel4.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));

        jLabel7.setText("(");
        jLabel7.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel4.add(jLabel7);

        // Top-right group, read as the third corner (x3, y3), with default (1.0, 1.0).
        jTextFieldTopX.setToolTipText("x3");
        jTextFieldTopX.setColumns(4);
        jTextFieldTopX.setText("1.0");
        jTextFieldTopX.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldTopX.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldTopXActionPerformed(evt);
            }
        }
        );

        jPanel4.add(jTextFieldTopX);

        jLabel8.setText(",");
        jPanel4.add(jLabel8);

        jTextFieldTopY.setToolTipText("y3");
        jTextFieldTopY.setColumns(4);
        jTextFieldTopY.setText("1.0");
        jTextFieldTopY.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldTopY.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldTopYActionPerformed(evt);
            }
        }
        );

        jPanel4.add(jTextFieldTopY);

        jLabel9.setText(")");
        jLabel9.setFont(new Font("Dialog", Font.BOLD, 16));
        jPanel4.add(jLabel9);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 3;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
        jPanelGeometry.add(jPanel4, gridBagConstraints9);

        jPanelGeometryHolder.add(jPanelGeometry, new GridBagConstraints());

        // This Refresh rebuilds geometry and mesh together; pressing Enter in any coordinate field
        // triggers it as well.
        jLabel13.setText("Click here to redo the geometry and mesh =>");
        jPanelRegenerateGeometryAndMesh.add(jLabel13);

        jButtonRegenerateGeometryAndMesh.setToolTipText("This will regenerate the geometry and mesh.");
        jButtonRegenerateGeometryAndMesh.setText("Refresh");
        jButtonRegenerateGeometryAndMesh.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonRegenerateGeometryAndMeshActionPerformed(evt);
            }
        }
        );

        jPanelRegenerateGeometryAndMesh.add(jButtonRegenerateGeometryAndMesh);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.insets = new Insets(8, 0, 0, 0);
        jPanelGeometryHolder.add(jPanelRegenerateGeometryAndMesh, gridBagConstraints10);

        jPanelCenter.add(jPanelGeometryHolder);

        jPanelMeshGenerator.setLayout(new GridBagLayout());

        jPanelMeshGenerator.setBorder(new TitledBorder(new EtchedBorder(), "  Mesh Parameters  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jLabel15.setText("  Enter number of elements desired on the boundaries:");
        jPanel5.add(jLabel15);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        jPanelMeshGenerator.add(jPanel5, gridBagConstraints11);

        jPanelBoundaryElements.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        // Second picture of the quadrilateral, this time with an element-count field beside each
        // side name.
        jPanelQuadrilateralShape1.setLayout(new GridBagLayout());

        jPanelQuadrilateralShape1.setBorder(new LineBorder(new Color(0, 0, 0), 2));
        jPanelQuadrilateralShape1.setMinimumSize(new Dimension(150, 150));
        jLabelLeft1.setText("left  ");
        jLabelLeft1.setHorizontalAlignment(SwingConstants.LEFT);
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(6, 2, 6, 2);
        jPanelQuadrilateralShape1.add(jLabelLeft1, gridBagConstraints12);

        jLabelRight1.setText("right  ");
        jLabelRight1.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 4;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(6, 2, 6, 2);
        jPanelQuadrilateralShape1.add(jLabelRight1, gridBagConstraints13);

        jLabelTop1.setText("top");
        jLabelTop1.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(2, 0, 0, 0);
        jPanelQuadrilateralShape1.add(jLabelTop1, gridBagConstraints14);

        jLabelBottom1.setText("bottom  ");
        jLabelBottom1.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 2;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(0, 0, 2, 0);
        jPanelQuadrilateralShape1.add(jLabelBottom1, gridBagConstraints15);

        // Right side count; getNumberOfBoundaryElements stores it in bounds[1], and it must be an
        // integer of at least 2.
        jTextFieldRightElements.setColumns(4);
        jTextFieldRightElements.setText("20");
        jTextFieldRightElements.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldRightElements.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldRightElementsActionPerformed(evt);
            }
        }
        );

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 5;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        jPanelQuadrilateralShape1.add(jTextFieldRightElements, gridBagConstraints16);

        // Bottom side count, stored in bounds[0]; the default 20 becomes a discretization argument
        // of 19.
        jTextFieldBottomElements.setColumns(4);
        jTextFieldBottomElements.setText("20");
        jTextFieldBottomElements.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldBottomElements.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldBottomElementsActionPerformed(evt);
            }
        }
        );

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 3;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.insets = new Insets(0, 0, 2, 0);
        jPanelQuadrilateralShape1.add(jTextFieldBottomElements, gridBagConstraints17);

        // Top side count, stored in bounds[2].
        jTextFieldTopElements.setColumns(4);
        jTextFieldTopElements.setText("20");
        jTextFieldTopElements.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldTopElements.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldTopElementsActionPerformed(evt);
            }
        }
        );

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 3;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new Insets(2, 0, 0, 0);
        jPanelQuadrilateralShape1.add(jTextFieldTopElements, gridBagConstraints18);

        // Left side count, stored in bounds[3].
        jTextFieldLeftElements.setColumns(4);
        jTextFieldLeftElements.setText("20");
        jTextFieldLeftElements.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldLeftElements.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldLeftElementsActionPerformed(evt);
            }
        }
        );

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        jPanelQuadrilateralShape1.add(jTextFieldLeftElements, gridBagConstraints19);

        jPanelBoundaryElements.add(jPanelQuadrilateralShape1);

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 1;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        jPanelMeshGenerator.add(jPanelBoundaryElements, gridBagConstraints20);

        jPanelInteriorElements.setLayout(new BorderLayout());

        jLabel14.setText("  Enter Number of Interior Elements (approx.) ==>   ");
        jPanelInteriorElements.add(jLabel14, BorderLayout.WEST);

        // Target triangle count. verifyMeshData parses it with Integer.parseInt, so text such as
        // 500.0 is rejected before any meshing starts.
        jTextFieldNumberOfElements.setColumns(6);
        jTextFieldNumberOfElements.setText("500");
        jTextFieldNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldNumberOfElements.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldNumberOfElementsActionPerformed(evt);
            }
        }
        );

        jPanelInteriorElements.add(jTextFieldNumberOfElements, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.insets = new Insets(16, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelInteriorElements, gridBagConstraints21);

        jPanelRegenerateMesh.setLayout(new BorderLayout());

        // Mesh-only Refresh; Enter in any count field clicks it.
        jButtonRedoMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRedoMesh.setText("Refresh");
        jButtonRedoMesh.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonRedoMeshActionPerformed(evt);
            }
        }
        );

        jPanelRegenerateMesh.add(jButtonRedoMesh, BorderLayout.EAST);

        jLabel22.setText("  Click here to redo only the mesh =>  ");
        jPanelRegenerateMesh.add(jLabel22, BorderLayout.WEST);

        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 3;
        gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.insets = new Insets(12, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh, gridBagConstraints22);

        jPanelRegenerateMesh1.setLayout(new BorderLayout());

        // Refine rebuilds nothing here; its handler opens _mrd and switches rubber-band selection
        // on.
        jButtonRefineMesh.setToolTipText("This will regenerate the mesh only.");
        jButtonRefineMesh.setText("  Refine ");
        jButtonRefineMesh.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonRefineMeshActionPerformed(evt);
            }
        }
        );

        jPanelRegenerateMesh1.add(jButtonRefineMesh, BorderLayout.EAST);

        jLabel23.setText("  Click here to locally refine the mesh =>  ");
        jPanelRegenerateMesh1.add(jLabel23, BorderLayout.WEST);

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 4;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.insets = new Insets(12, 0, 0, 0);
        jPanelMeshGenerator.add(jPanelRegenerateMesh1, gridBagConstraints23);

        jPanelCenter.add(jPanelMeshGenerator);

        jPanelMeshStatistics.setLayout(new GridBagLayout());

        jPanelMeshStatistics.setBorder(new TitledBorder(new EtchedBorder(), "  Mesh Statistics  ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11), Color.black));
        jLabel17.setText("  max. aspect ratio:  ");
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel17.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 2;
        gridBagConstraints24.gridy = 0;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.anchor = GridBagConstraints.EAST;
        gridBagConstraints24.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel17, gridBagConstraints24);

        // The statistics fields are not editable and are written only by setLabel; they show 0.0,
        // or 0 for the count, until the first mesh exists.
        jTextFieldMaxAspectRatio.setEditable(false);
        jTextFieldMaxAspectRatio.setColumns(9);
        jTextFieldMaxAspectRatio.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxAspectRatio.setText("0.0");
        jTextFieldMaxAspectRatio.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 3;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxAspectRatio, gridBagConstraints25);

        jLabel19.setText("min. element area:  ");
        jLabel19.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel19.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints26.anchor = GridBagConstraints.EAST;
        gridBagConstraints26.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel19, gridBagConstraints26);

        jTextFieldMinArea.setEditable(false);
        jTextFieldMinArea.setColumns(9);
        jTextFieldMinArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMinArea.setText("0.0");
        jTextFieldMinArea.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 1;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints27.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMinArea, gridBagConstraints27);

        jLabel20.setText("max. element area:  ");
        jLabel20.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel20.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 2;
        gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints28.anchor = GridBagConstraints.EAST;
        gridBagConstraints28.insets = new Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jLabel20, gridBagConstraints28);

        jTextFieldMaxArea.setEditable(false);
        jTextFieldMaxArea.setColumns(9);
        jTextFieldMaxArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxArea.setText("0.0");
        jTextFieldMaxArea.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 1;
        gridBagConstraints29.gridy = 2;
        gridBagConstraints29.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.insets = new Insets(4, 0, 0, 0);
        jPanelMeshStatistics.add(jTextFieldMaxArea, gridBagConstraints29);

        jLabel21.setText("Actual Number Of Elements:  ");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 0;
        gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.anchor = GridBagConstraints.EAST;
        gridBagConstraints30.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel21, gridBagConstraints30);

        jTextFieldCurrentNumberOfElements.setEditable(false);
        jTextFieldCurrentNumberOfElements.setColumns(9);
        jTextFieldCurrentNumberOfElements.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldCurrentNumberOfElements.setText("0");
        jTextFieldCurrentNumberOfElements.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 1;
        gridBagConstraints31.gridy = 0;
        gridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.insets = new Insets(2, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldCurrentNumberOfElements, gridBagConstraints31);

        jLabel18.setText("  max. skewness:    ");
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 2;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.anchor = GridBagConstraints.EAST;
        gridBagConstraints32.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jLabel18, gridBagConstraints32);

        jTextFieldMaxSkewness.setEditable(false);
        jTextFieldMaxSkewness.setColumns(9);
        jTextFieldMaxSkewness.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextFieldMaxSkewness.setText("0.0");
        jTextFieldMaxSkewness.setHorizontalAlignment(SwingConstants.RIGHT);
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 3;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.insets = new Insets(4, 0, 4, 0);
        jPanelMeshStatistics.add(jTextFieldMaxSkewness, gridBagConstraints33);

        jPanelCenter.add(jPanelMeshStatistics);

        add(jPanelCenter, BorderLayout.CENTER);

    }//GEN-END:initComponents


    /**
     * The controller builds its 2D mesh regions before the sweep dialog is shown, so the dialog
     * opens on regions taken from the current mesh. The dialog is flagged as unstructured before
     * it becomes visible.
     */
    private void jButton3DOptionsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton3DOptionsActionPerformed
    {//GEN-HEADEREND:event_jButton3DOptionsActionPerformed
        SweepDialog sweepDialog = new SweepDialog(_parent, _bfcGuiController, false);
        _bfcGuiController.createMesh2DRegions();
        sweepDialog.setUnstructured(true);
        sweepDialog.show();
        sweepDialog.toFront();
    }//GEN-LAST:event_jButton3DOptionsActionPerformed

    /**
     * Shows the refinement dialog and calls its init once it is visible, then enables rubber-band
     * selection in the controller. createMeshWithNumberOfElements switches rubber-band off again
     * when it starts.
     */
    private void jButtonRefineMeshActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonRefineMeshActionPerformed
    {//GEN-HEADEREND:event_jButtonRefineMeshActionPerformed
        _mrd.show();
        _mrd.toFront();
        _mrd.init();
        _bfcGuiController.setRubberBand(true);
    }//GEN-LAST:event_jButtonRefineMeshActionPerformed


    /**
     * Only a YES answer discards the work; NO, or closing the confirmation box, leaves geometry
     * and mesh untouched.
     */
    private void jButtonBackActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonBackActionPerformed
    {//GEN-HEADEREND:event_jButtonBackActionPerformed
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, "This will delete the geometry and mesh.\nDo you want to proceed? Yes|No",
                    "Confirm Yes|No",
                    JOptionPane.YES_NO_OPTION))
        {
            _bfcGuiController.cancelMeshAndGoBackToTemplates();
        }
    }//GEN-LAST:event_jButtonBackActionPerformed

    /**
     * Blocks finishing when the project is 3D but the controller still reports a 2D grid, so no
     * extrusion or sweep has produced a 3D grid yet. In every other case the controller's OK
     * action runs.
     */
    private void jButtonFinishActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonFinishActionPerformed
    {//GEN-HEADEREND:event_jButtonFinishActionPerformed
        if(Main.is3D()&&_bfcGuiController.is2D()==true)
        {
            JOptionPane.showMessageDialog(this,"This projected was designated 3d. But no valid 3D\ngrid has been created. Click on '3D options' to create\na 3D grid or click 'Back' to change project dimension");
            return;
        }
        _bfcGuiController.okButtonAction();

    }//GEN-LAST:event_jButtonFinishActionPerformed

    /**
     * Enter in the target count field acts like clicking the mesh-only Refresh. doClick runs that
     * button's listener synchronously, so the mesh is rebuilt on the existing geometry before this
     * handler returns.
     */
    private void jTextFieldNumberOfElementsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldNumberOfElementsActionPerformed
    {//GEN-HEADEREND:event_jTextFieldNumberOfElementsActionPerformed
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldNumberOfElementsActionPerformed

    /**
     * Side counts are applied during meshing, not while the lines are drawn, so Enter in any count
     * field redoes only the mesh.
     */
    private void jTextFieldLeftElementsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldLeftElementsActionPerformed
    {//GEN-HEADEREND:event_jTextFieldLeftElementsActionPerformed
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldLeftElementsActionPerformed

    private void jTextFieldBottomElementsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldBottomElementsActionPerformed
    {//GEN-HEADEREND:event_jTextFieldBottomElementsActionPerformed
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldBottomElementsActionPerformed

    private void jTextFieldRightElementsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldRightElementsActionPerformed
    {//GEN-HEADEREND:event_jTextFieldRightElementsActionPerformed
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldRightElementsActionPerformed

    private void jTextFieldTopElementsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldTopElementsActionPerformed
    {//GEN-HEADEREND:event_jTextFieldTopElementsActionPerformed
        jButtonRedoMesh.doClick();
    }//GEN-LAST:event_jTextFieldTopElementsActionPerformed

    /**
     * Coordinate edits change the lines themselves, so Enter in any of the eight coordinate fields
     * goes through the full geometry-and-mesh Refresh.
     */
    private void jTextFieldBottomYActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldBottomYActionPerformed
    {//GEN-HEADEREND:event_jTextFieldBottomYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldBottomYActionPerformed

    private void jTextFieldBottomXActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldBottomXActionPerformed
    {//GEN-HEADEREND:event_jTextFieldBottomXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldBottomXActionPerformed

    private void jTextFieldBottomY1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldBottomY1ActionPerformed
    {//GEN-HEADEREND:event_jTextFieldBottomY1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldBottomY1ActionPerformed

    private void jTextFieldBottomX1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldBottomX1ActionPerformed
    {//GEN-HEADEREND:event_jTextFieldBottomX1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldBottomX1ActionPerformed

    private void jTextFieldTopYActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldTopYActionPerformed
    {//GEN-HEADEREND:event_jTextFieldTopYActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldTopYActionPerformed

    private void jTextFieldTopXActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldTopXActionPerformed
    {//GEN-HEADEREND:event_jTextFieldTopXActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldTopXActionPerformed

    private void jTextFieldTopY1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldTopY1ActionPerformed
    {//GEN-HEADEREND:event_jTextFieldTopY1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldTopY1ActionPerformed

    private void jTextFieldTopX1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldTopX1ActionPerformed
    {//GEN-HEADEREND:event_jTextFieldTopX1ActionPerformed
        jButtonRegenerateGeometryAndMesh.doClick();
    }//GEN-LAST:event_jTextFieldTopX1ActionPerformed

    /**
     * doGeometry(false) keeps the drawn lines and only remeshes. The draw panel is shown and 2D
     * mesh mode is set even when doGeometry returned early on bad input.
     */
    private void jButtonRedoMeshActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonRedoMeshActionPerformed
    {//GEN-HEADEREND:event_jButtonRedoMeshActionPerformed
        doGeometry(false);
        _bfcGuiController.showDrawPanel();
        _bfcGuiController.setMesh2DMode();
    }//GEN-LAST:event_jButtonRedoMeshActionPerformed

    /**
     * Same follow-up as the mesh-only button, but doGeometry(true) first clears the controller and
     * redraws the four sides from the coordinate fields.
     */
    private void jButtonRegenerateGeometryAndMeshActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonRegenerateGeometryAndMeshActionPerformed
    {//GEN-HEADEREND:event_jButtonRegenerateGeometryAndMeshActionPerformed
        doGeometry(true);
        _bfcGuiController.showDrawPanel();
        _bfcGuiController.setMesh2DMode();
        
    }//GEN-LAST:event_jButtonRegenerateGeometryAndMeshActionPerformed


    /**
     * Empty: nothing on this panel is updated when a local refinement finishes.
     */
    public void doAfterRefinement()
    {
    }

    /** Do geometry */
    public void doGeometry(boolean redoGeometry)
    {

        //verify user has valid data
        if (!verifyMeshData())
            return;

        // verifyMeshData accepted the side counts as decimals. This second read requires whole
        // numbers of at least 2, so an entry such as 20.5 passes the first check and stops here.
        int bounds[] = new int[4];
        boolean isBoundsOk = getNumberOfBoundaryElements(bounds);

        if (!isBoundsOk)
        {
            // The statistics are refreshed from the unchanged mesh before returning.
            setLabel();
            return;
        }

        // A rebuild clears every shape and mesh in the controller, so _nshapes is read only
        // afterwards as the base index for the four new lines. _geometryDone is dropped first, so
        // a failed draw keeps later mesh-only refreshes blocked.
        if (redoGeometry)
        {
            _bfcGuiController.clearGeometryAndMesh();
            _nshapes = _bfcGuiController.getNumberOfShapes();
            _geometryDone = false;
            if (!drawGeometry())
            {
                return;
            }
            _geometryDone = true;
        }

        // This can be false here only on the mesh-only path, when no geometry has been drawn yet
        // or the last redraw failed.
        if (!_geometryDone)
        {
            JOptionPane.showMessageDialog(this, "Geometry has been cleared. Please click   \nRegenerate Button before refining the mesh");
            return;
        }

        // The wait cursor is set on the panel's root, so the panel must be inside a window when
        // this runs. The cursor is put back on both the success and the failure path.
        SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The try covers the whole meshing run, so a runtime exception thrown by the controller is
        // reported in a message instead of leaving the wait cursor on.
        try
        {
            // This text already passed Integer.parseInt in verifyMeshData, and the result is at
            // least 2.
            createMeshWithNumberOfElements(Integer.parseInt(jTextFieldNumberOfElements.getText().trim()));
            // jPanelCenter is a child of this panel, so its root is the same window whose cursor
            // was set to wait above.
            SwingUtilities.getRoot(jPanelCenter).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            setLabel();
        } catch (Exception e)
        {
            // The cursor is restored before the modal message, which blocks until the user
            // dismisses it.
            SwingUtilities.getRoot(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(this, "Mesh could not be created: " + e.getMessage());
            setLabel();
            return;
        }
        // Reached only after a successful mesh; the catch path returns first and leaves the flag
        // as the geometry step set it.
        _geometryDone=true;

    }

    /** Create the mesh */
    public void createMeshWithNumberOfElements(int nel)
    {
        // Turns off the rubber-band selection that Refine may have left on before the
        // triangulation is rebuilt.
        _bfcGuiController.setRubberBand(false);
        int level = 0;
        // For the default square the shortest side is 2, so minLength is 2.0E-6 and the string
        // sent below is "2.0E-6". _lscale must already come from drawGeometry; before any drawing
        // it still holds 1e30.
        double minLength =0.000001 * _lscale; // minimum cell size relative to the shortest boundary

        String minLengthStr = minLength+"";

        // The initial triangulation is rebuilt from the drawn lines. Triangles outside the
        // boundary are then blocked and hidden, and this pair is repeated after each later step
        // that changes the triangles.
        _bfcGuiController.initializeTriangleMesh(minLengthStr);
        _bfcGuiController.blockOutsideTriangles();
        _bfcGuiController.hideBlockedTriangles();
        int nt=_bfcGuiController.getNumberOfTriangles();

        double bottomElementSize = _lscale/5;


        double[] minMaxArray = _bfcGuiController.findMaxMinTriangleArea2();
        double smallestTriangleArea = minMaxArray[0];
        double largestTriangleArea = minMaxArray[1];

        minMaxArray = _bfcGuiController.findMaxMinAspectRatio2();
        double smallestAspect = minMaxArray[0];
        double largestAspect = minMaxArray[1];


        //discretize the shapes
        int[] bounds = new int[4];
        boolean isBoundsOk = this.getNumberOfBoundaryElements(bounds);

        if (isBoundsOk)
        {
            // Each side receives its count minus one, as a string: with bounds {20, 20, 20, 20}
            // every call gets "19". Evaluation runs left to right, so bounds[0]-1 is computed as
            // an integer before the concatenation. The shape numbers follow the bottom, right,
            // top, left order in which drawGeometry added the lines after _nshapes.
            _bfcGuiController.discretizeShapeNumber(_nshapes+0, bounds[0]-1+"");
            _bfcGuiController.discretizeShapeNumber(_nshapes+1, bounds[1]-1+"");
            _bfcGuiController.discretizeShapeNumber(_nshapes+2, bounds[2]-1+"");
            _bfcGuiController.discretizeShapeNumber(_nshapes+3, bounds[3]-1+"");

            // The block and hide pair runs again on the triangulation produced by discretizing the
            // sides, before any area refinement.
            _bfcGuiController.blockOutsideTriangles();
            _bfcGuiController.hideBlockedTriangles();

            double boundaryAreaElementSize = _bfcGuiController.findMaxMinTriangleArea2()[1];

            // Iterate on the area constraint to get the desired number of elements
            int loop=0;
            double refinedAreaConstraint = 0;
            // level is fixed at 0, so this branch always runs. The corners come from indices 0 to
            // 3 of _x and _y with z set to 0, and the result is divided by the target count; for
            // example, a result of 4.0 with nel 500 gives 0.008.
            if (level==0) refinedAreaConstraint = DataSet.QuadrilateralArea(_x.get(0), _y.get(0),0,
                    _x.get(1), _y.get(1),0,
                    _x.get(2), _y.get(2),0,
                    _x.get(3), _y.get(3),0)/nel;

            // One aspect-ratio pass with threshold "1.5" runs before the area loop, and the count
            // it leaves is the loop's starting point.
            _bfcGuiController.breakCellsBasedOnAspectratio("1.5");
            int nt_1=_bfcGuiController.getNumberOfTriangles();

            double areaConstraint=refinedAreaConstraint;
            // Each pass splits cells against the current constraint and then tightens it by 2
            // percent. The loop stops once the count reaches nel, after 32 passes, or when the
            // constraint is not positive, which includes NaN. Starting from 0.008, the 32nd pass
            // uses about 0.0043, that is, 0.008 times 0.98 to the 31st power.
            while(nt_1 <nel && loop<32 && areaConstraint>0.0)
            {
                _bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(areaConstraint,1);
                nt_1=_bfcGuiController.getNumberOfTriangles();
                loop++;
                areaConstraint=0.98*areaConstraint;
            }

            double newMaxTriangleArea2=_bfcGuiController.findMaxMinTriangleArea2()[1];

            // If the largest remaining triangle still exceeds the original per-element constraint,
            // one more split pass runs with second argument 10. For example, a maximum of 0.012
            // against 0.008 triggers it; a non-positive or NaN constraint skips it.
            if (refinedAreaConstraint < newMaxTriangleArea2 && refinedAreaConstraint > 0)
            {
                System.out.println("current max area = "+newMaxTriangleArea2+" and desired max = "+refinedAreaConstraint);
                _bfcGuiController.breakCellsBasedOnAreaAtCircumcenter2(refinedAreaConstraint,10);
            }


            // The block and hide pair runs once more after the final splits, and then the view is
            // reset to show the finished mesh.
            _bfcGuiController.blockOutsideTriangles();
            _bfcGuiController.hideBlockedTriangles();
            _bfcGuiController.resetView();

        }
        else
        {
            // Taken when a side count no longer passes the check, for example when this public
            // method is called directly with bad fields. The triangulation built above stays, but
            // discretization and refinement are skipped.
            setLabel();
            return;
        }
    }

    /** Check that textfields for data not empty and data is valid */
    public boolean verifyMeshData()
    {
        // The side counts are parsed as doubles here only to confirm they are numbers. The values
        // live in locals and are dropped on return; getNumberOfBoundaryElements enforces whole
        // numbers later.
        double beakElement = 0, baseElement = 0, rightElement=0, leftElement=0;
        // Checks run bottom, right, top, left, then the target count. The first bad field gets a
        // message and focus, and the method returns false at once; empty or blank text fails
        // parsing after trim.
        try
        {
            baseElement = Double.parseDouble(jTextFieldBottomElements.getText().trim());
        } catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "Invalid Number of Elements for boundary bottom");
            jTextFieldBottomElements.requestFocus();
            return false;
        }

        try
        {
            rightElement = Double.parseDouble(jTextFieldRightElements.getText().trim());
        } catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "Invalid Number of Elements for boundary right");
            jTextFieldRightElements.requestFocus();
            return false;
        }

        try
        {
            beakElement = Double.parseDouble(jTextFieldTopElements.getText().trim());
        } catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "Invalid Number of Elements for boundary top");
            jTextFieldTopElements.requestFocus();
            return false;
        }

        try
        {
            leftElement = Double.parseDouble(jTextFieldLeftElements.getText().trim());
        } catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "Invalid Number of Elements for boundary left");
            jTextFieldLeftElements.requestFocus();
            return false;
        }
        int targetNumberOfElements=0;
        try
        {
            // The target must be a whole number of at least 2. A value below 2 refreshes the
            // statistics instead of moving focus, while text that does not parse sends focus to
            // the field.
            targetNumberOfElements = Integer.parseInt(jTextFieldNumberOfElements.getText().trim());
            if(targetNumberOfElements<2)
            {
                JOptionPane.showMessageDialog(this,"Number of elements must be greater than 2");
                setLabel();
                return false;
            }
        } catch (Exception e)
        {
            JOptionPane.showMessageDialog(this, "Invalid number of elements");
            jTextFieldNumberOfElements.requestFocus();
            return false;
        }

        return true;
    }

    /** Read the number of elements on each boundary into bounds and check that each is at least 2 */
    public boolean getNumberOfBoundaryElements(int[] bounds)
    {
        // bounds needs at least four slots, written bottom, right, top, left. On a failure,
        // earlier slots keep the values already read. The minimum of 2 keeps the count-minus-one
        // passed to discretizeShapeNumber at 1 or more: 2 gives 1, while 1 would give 0.
        try
        {
            bounds[0] = Integer.parseInt(jTextFieldBottomElements.getText().trim());
        } catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements for boundary bottom");
            jTextFieldBottomElements.requestFocus();
            setLabel();
            return false;
        }
        // Zero and negative counts parse without error, so they are rejected here with the same
        // message used for text that does not parse.
        if(bounds[0]<2)
        {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements for boundary bottom");
            jTextFieldBottomElements.requestFocus();
            setLabel();
            return false;
        }

        try
        {
            bounds[1] = Integer.parseInt(jTextFieldRightElements.getText().trim());
        } catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements for boundary right");
            jTextFieldRightElements.requestFocus();
            setLabel();
            return false;
        }
        if(bounds[1]<2)
        {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements for boundary right");
            jTextFieldRightElements.requestFocus();
            setLabel();
            return false;
        }

        try
        {
            bounds[2] = Integer.parseInt(jTextFieldTopElements.getText().trim());
        } catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements for boundary top");
            jTextFieldTopElements.requestFocus();
            setLabel();
            return false;
        }
        if(bounds[2]<2)
        {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements for boundary top");
            jTextFieldTopElements.requestFocus();
            setLabel();
            return false;
        }

        try
        {
            bounds[3] = Integer.parseInt(jTextFieldLeftElements.getText().trim());
        } catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements for boundary left");
            jTextFieldLeftElements.requestFocus();
            setLabel();
            return false;
        }
        if(bounds[3]<2)
        {
            JOptionPane.showMessageDialog(this, "Error - Invalid number of elements for boundary left");
            jTextFieldLeftElements.requestFocus();
            setLabel();
            return false;
        }

        return true;
    }

    /** Draw the geometry */
    public boolean drawGeometry()
    {

        // Reset so the loop below records the shortest side of this drawing rather than a smaller
        // one left from an earlier geometry.
        _lscale=1.e30;
        // Get the data from the text fields
        if (getData())
        {
            // After a successful getData this is 5, so the loop runs for i = 0 to 3 and pairs each
            // corner with the next; the last pair closes back to the first corner.
            int npt = _x.size();
            // Side names indexed by i follow the corner order from getData: x1 to x2 is bottom, x2
            // to x3 right, x3 to x4 top and x4 to x1 left.
            final String[] labels={"bottom","right","top","left"};

            // Create the shapes
            int n=_bfcGuiController.getNumberOfShapes();
            // n was read before any line is added, so the line drawn at step i is named as shape
            // number i+n.
            _bfcGuiController.tightenBoundingBox();

            //num_elements
            try
            {
                // This check needs only a whole number of at least 1, which is looser than the
                // minimum of 2 that verifyMeshData applies when doGeometry runs first.
                int targetNumberOfElements = Integer.parseInt(jTextFieldNumberOfElements.getText().trim());
                if(targetNumberOfElements<1)
                {
                    JOptionPane.showMessageDialog(this,"Enter valid number of elements");
                    jTextFieldNumberOfElements.requestFocus();
                    setLabel();
                    return false;
                }
            } catch (Exception e)
            {
                JOptionPane.showMessageDialog(this,"Enter valid number of elements");
                jTextFieldNumberOfElements.requestFocus();
                setLabel();
                return false;
            }

            for (int i = 0; i < npt-1; i++)
            {
                double x1=_x.get(i);
                double x2=_x.get(i+1);
                double y1=_y.get(i);
                double y2=_y.get(i+1);

                // Euclidean length of the side. For the default square each side gives 2.0, so
                // _lscale ends at 2.0.
                double len=Math.sqrt( (x1-x2)*(x1-x2) + (y1-y2)*(y1-y2) );
                if(len<_lscale)
                {
                    _lscale=len;
                }
                // A side shorter than 1e-10, such as two equal corners, clears everything added so
                // far, including lines for earlier sides, and names that side in the message.
                // _lscale then holds that tiny length.
                if(len<1.e-10)
                {
                    // reset the geometry nodes to default display
                    _bfcGuiController.clearGeometryAndMesh();
                    JOptionPane.showMessageDialog(this,"Boundary "+labels[i]+" has zero length. Please change the vertex data.");
                    return false;
                }
                System.out.println("#1: Line between: ("+x1+","+y1+" and ("+x2+","+y2+")");
                // The line is added before it is named, so shape number i+n refers to the line
                // just added when each line adds one shape.
                _bfcGuiController.addLine2D(x1, y1, x2, y2);
                _bfcGuiController.nameNumberedShape(i+n,labels[i]);
            }
            // The merge tolerance scales with the shortest side: 1e-8 times 2.0 gives 2e-8 for the
            // default square, so the tolerance grows and shrinks with the model.
            _bfcGuiController.mergeKeyPointsWithTolerance(1.e-8*_lscale);
        }
        else return false;
        return true;
    }

    /**
     * Reads the eight coordinate fields in corner order, x1, y1 through x4, y4, storing each value
     * into its corner field and appending it to _x or _y. It then appends the first corner again
     * to close the outline. Clearing first stops repeated reads from piling up entries. A parse
     * failure names the bad value, focuses that field and returns false, leaving the vectors with
     * only the values read before it.
     */
    public boolean getData()
    {
        // Get the coordinates for each point
        _x.clear();
        _y.clear();

        try
        {
            _x0 = Double.parseDouble(jTextFieldBottomX.getText().trim());
            _x.append(_x0);
        } catch (Exception ev)
        {
            JOptionPane.showMessageDialog(this, "Error in x1");
            jTextFieldBottomX.requestFocus();
            return false;
        }

        try
        {
            _y0 = Double.parseDouble(jTextFieldBottomY.getText().trim());
            _y.append(_y0);
        } catch (Exception ev)
        {
            JOptionPane.showMessageDialog(this, "Error in y1");
            jTextFieldBottomY.requestFocus();
            return false;
        }

        //second pt
        try
        {
            _x1 = Double.parseDouble(jTextFieldBottomX1.getText().trim());
            _x.append(_x1);
        } catch (Exception ev)
        {
            JOptionPane.showMessageDialog(this, "Error in x2");
            jTextFieldBottomX1.requestFocus();
            return false;
        }

        try
        {
            _y1 = Double.parseDouble(jTextFieldBottomY1.getText().trim());
            _y.append(_y1);
        } catch (Exception ev)
        {
            JOptionPane.showMessageDialog(this, "Error in y2");
            jTextFieldBottomY1.requestFocus();
            return false;
        }

        //third pt
        try
        {
            _x2 = Double.parseDouble(jTextFieldTopX.getText().trim());
            _x.append(_x2);
        } catch (Exception ev)
        {
            JOptionPane.showMessageDialog(this, "Error in x3");
            jTextFieldTopX.requestFocus();
            return false;
        }

        try
        {
            _y2 = Double.parseDouble(jTextFieldTopY.getText().trim());
            _y.append(_y2);
        } catch (Exception ev)
        {
            JOptionPane.showMessageDialog(this, "Error in y3");
            jTextFieldTopY.requestFocus();
            return false;
        }


        //fourth pt
        try
        {
            _x3 = Double.parseDouble(jTextFieldTopX1.getText().trim());
            _x.append(_x3);
        } catch (Exception ev)
        {
            JOptionPane.showMessageDialog(this, "Error in x4");
            jTextFieldTopX1.requestFocus();
            return false;
        }

        try
        {
            _y3 = Double.parseDouble(jTextFieldTopY1.getText().trim());
            _y.append(_y3);
        } catch (Exception ev)
        {
            JOptionPane.showMessageDialog(this, "Error in y4");
            jTextFieldTopY1.requestFocus();
            return false;
        }

        //first pt in last location
        _x.append(_x0);
        // Repeating the first corner gives five entries, so drawGeometry can pair index 3 with
        // index 4 for the left side without wrapping the index.
        _y.append(_y0);

        // A true result means both vectors hold five matching entries.
        return true;
    }


}
