/*
 * Runs a four-card Swing wizard that collects the geometry of an axisymmetric solution-mining
 * cavern and turns it into a 2D grid with named regions through a BfcGuiController. The cards go
 * in order: schematic, cavern and salt extents, pipe dimensions, then per-stage inlet, outlet and
 * oil-blanket depths. Next validates each card before moving on, first with checkCard3 and then
 * with checkData, whose borehole test needs the radius that checkCard3 stored. Finish reads the
 * stage rows into PhaseInfo objects, builds axial lines in xCoords and radial lines in yCoords in
 * meters, and fills the shared SandiaDataSet. It then asks the controller for a clustered or
 * uniform grid and emits region commands for pipes, flows, salt, oil and the optional cavern
 * outline. Axial positions are negated as they are converted, so heights above the cavern floor
 * become negative x and the floor sits at zero.
 */
package com.zenrovel.grid2da.wizards;

import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.custom.sandia.wizard.TableInputDialog;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.IOUtilities;
import com.zenrovel.utils.OutputFormat;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SandiaUtilsDialog extends JDialog implements FocusListener {
    OutputFormat _of = new OutputFormat();
    /**
     * Feet-to-meters factor applied to every feet entry; the default cavern floor of 2456 ft
     * becomes 748.5888 m.
     */
    private double _feetToMeters = .3048;
    /**
     * Number of stage rows last built by displayPhases1. setSandiaDataSet and the focus handlers
     * loop up to this value, so it must not exceed the length of the stage field arrays.
     */
    private int _phase = 0;
    private int _numberOfPanels;
    private CardLayout cardLayout;
    /**
     * Holds PhaseInfo entries, one per stage in row order, refilled by getPhaseValues on each
     * Finish; the values stay in feet as typed.
     */
    private Vector _phaseValues = new Vector();
    /**
     * Geometry in meters, set by checkData (pipe radii and thicknesses) and by checkCard3 (cavern
     * floor, casing radius, salt extents). Each outer radius is its inner radius plus the wall
     * thickness. _saltBlockInAxialDir is the salt depth minus the cavern floor depth, so it
     * measures the salt below the floor. checkCard3 resets _casing to zero.
     */
    private double _innerPipeInnerRadius,
            _innerPipeOuterRadius,
            _outerPipeInnerRadius,
            _outerPipeOuterRadius,
            _casingRadius = 0.0,
            _innerPipeThickness = 0.0,
            _outerPipeThickness = 0.0,
            _casing,
            max_new,
            _cavernFloor,
            _initalBorehole,
            _saltBlockInAxialDir ,
            _saltBlockInRadialDir;
    /**
     * Name of the data card that was visible when the schematic checkbox was ticked, so that
     * unticking it returns to that card.
     */
    private String _cardShowing;
    /**
     * Axial (xCoords) and radial (yCoords) grid-line positions in meters, stored as Double
     * objects. They are rebuilt on Finish and passed to makeCartesianGrid.
     */
    Vector xCoords = new Vector();
    Vector yCoords = new Vector();
    Vector yCoords1 = new Vector();
    /**
     * Labels for the grid lines. _xNames[j] names xCoords[j], while _yNames[k] names yCoords[k +
     * 1] because the axis line at radius 0 gets no label. Unfilled slots stay null.
     */
    String _xNames[], _yNames[];
    private BfcGuiController _bgc;
    JTable jTable1 = null;
    /**
     * Stage count the row fields were last built for. displayPhases1 rebuilds only when the
     * requested count differs, and it carries over the rows below the smaller of the old and new
     * counts.
     */
    int old = 0;
    /**
     * Per-stage text fields for the inlet, outlet and oil-blanket locations in feet, indexed by
     * stage. They are created by displayPhases1 and stay null until the stage card is first built.
     */
    JTextField inletLoc[], outletloc[], oillayerLoc[];
    /**
     * Most negative oil-layer x, which is the highest oil blanket above the floor, never above
     * 0.0. The SaltAndOilBlocks methods compute it and use it as the edge of the salt-above-floor,
     * oil cap and OIL regions.
     */
    double lastOilLayer;
    /**
     * Per-stage radio pair held in one ButtonGroup. When _outletPipe is selected, the inlet sits
     * in the outer pipe; that state becomes the swap flag in setSandiaDataSet and flips the region
     * roles in InletOutletRegions.
     */
    JRadioButton[] _inletPipe, _outletPipe;
    ButtonGroup[] _inletOutletGroup;
    /**
     * Cavern profile in meters, with axial values in cavernX and radii in cavernR paired by index.
     * readCavernShapeFromFile fills them, or they are pointed at the table dialog's data vectors
     * when the table option is confirmed.
     */
    public Vector cavernX, cavernR;
    /**
     * Shared output object, created in init and filled during validation and Finish, then read by
     * the controller through getSandiaDataSet.
     */
    public SandiaDataSet _sandiaDataSet;
    /**
     * Latest table dialog opened for the cavern profile; its _validData flag is checked when
     * leaving the cavern card.
     */
    public TableInputDialog _tableInputDialog;
    /**
     * True only after the last chosen profile file was read without a caught error; the file
     * option refuses to advance while it is false.
     */
    boolean fileRead;
    /**
     * Cumulative cell index at each grid line, iCells along x and jCells along r, both starting at
     * 0. For example, iCells {0, 1, 70, 80} means blocks of 1, 69 and 10 cells.
     */
    int iCells[], jCells[];
    String[] xl, yl;
    private ButtonGroup buttonGroupCavernRadius;
    private ButtonGroup buttonGroupIgnoreInclude;
    private ButtonGroup buttonGroupUniformClusteredGrid;
    private JPanel cardPanel;
    private JButton jButtonBack;
    private JButton jButtonCancel;
    private JButton jButtonCavernFromFile;
    private JButton jButtonCavernFromTable;
    private JButton jButtonFinish;
    private JButton jButtonNext;
    private JCheckBox jCheckBoxLocateIJK;
    private JCheckBox jCheckBoxShowSandiaSchematic;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelCavernFloorLocation;
    private JLabel jLabelCavernFloorLocation1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelCasingSaltBlocks;
    private JPanel jPanelInletOutletBlock;
    private JPanel jPanelPhasesData;
    private JPanel jPanelPipesDimn;
    private JPanel jPanelSandiaSchematic;
    private JRadioButton jRadioButtonCavernFromFile;
    private JRadioButton jRadioButtonCavernFromTable;
    private JRadioButton jRadioButtonClusteredGrid;
    private JRadioButton jRadioButtonConstantCavern;
    private JRadioButton jRadioButtonIgnore;
    private JRadioButton jRadioButtonInclude;
    private JRadioButton jRadioButtonUniformGrid;
    private JScrollPane jScrollPane1;
    private JTextField jTextFieldCavernFloorLocation;
    private JTextField jTextFieldInitialBorehole;
    private JTextField jTextFieldInnerPipeIR;
    private JTextField jTextFieldInnerPipeThickness;
    private JTextField jTextFieldNumberOfPhases;
    private JTextField jTextFieldOuterPipeIR;
    private JTextField jTextFieldOuterPipeThickness;
    private JTextField jTextFieldSaltAxialLocation;
    private JTextField jTextFieldSaltRadialLocation;

    public int getNoPhases() {
        return _phase;
    }

    public void setNoPhases(int phase) {
        _phase = phase;
    }

    public double getInnerPipeInnerRadius() {
        return _innerPipeInnerRadius;
    }
    
    /**
     * Returns the live shared data set, which this dialog keeps changing until Finish completes.
     */
    public SandiaDataSet getSandiaDataSet(){
        return _sandiaDataSet;
    }

    /**
     * Holds one stage's three locations exactly as typed, in feet measured upward from the cavern
     * floor. Each consumer negates and converts them to meters itself.
     */
    public class PhaseInfo {

        public double _inletLocation, _outletLocation, _oilLayerLocation;

        PhaseInfo(double inletLocation, double outletLocation,
                double oilLayerLocation) {
            _inletLocation = inletLocation;
            _outletLocation = outletLocation;
            _oilLayerLocation = oilLayerLocation;
        }
    }

    /**
     * Both constructors store the controller and run init, which leaves the dialog hidden; the
     * caller has to show it.
     */
    public SandiaUtilsDialog(Frame parent, boolean modal, BfcGuiController bgc) {
        super(parent, modal);
        this._bgc = bgc;
        init();
    }

    public SandiaUtilsDialog(Dialog parent, boolean modal, BfcGuiController bgc) {
        super(parent, modal);
        this._bgc = bgc;
        init();
    }

    private void init() {
        // The components must exist before their state is set and before the card layout can be
        // fetched from cardPanel.
        initComponents();
        jButtonFinish.setEnabled(false);
        cardLayout = (CardLayout) cardPanel.getLayout();
        jButtonBack.setEnabled(false);
        // Enter presses Next, so keyboard users advance card by card through the same validation
        // as mouse users.
        getRootPane().setDefaultButton(jButtonNext);
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        // Centers the packed dialog; a 1920-pixel-wide screen and an 800-pixel-wide dialog give x
        // = (1920 - 800) / 2 = 560.
        this.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        // Created last. Handlers that write flags into the data set, such as the LOCATE checkbox,
        // rely on init having completed.
        _sandiaDataSet = new SandiaDataSet();
        this.setVisible(false);
    }

    /**
     * Converts each stored grid line back to a double through its string form. The result is empty
     * until Finish has built the lines.
     */
    public double[] getXC() {
        double xC[];
        xC = new double[xCoords.size()];
        for (int i = 0; i < xCoords.size(); i++) {
            xC[i] = Double.parseDouble(xCoords.get(i).toString());
        }
        return xC;
    }

    public double[] getYC() {
        double yC[];
        yC = new double[yCoords.size()];
        for (int i = 0; i < yCoords.size(); i++) {
            yC[i] = Double.parseDouble(yCoords.get(i).toString());
        }
        return yC;
    }

    /**
     * Null until a grid has been created on Finish.
     */
    public int[] getICells() {
        return iCells;
    }

    public int[] getJCells() {
        return jCells;
    }

    /**
     * Set only on the clustered Finish path; the uniform path does not build labels.
     */
    public String[] getXNames() {
        return _xNames;
    }

    public String[] getYNames() {
        return _yNames;
    }

    /**
     * Builds all four cards into one CardLayout panel under the names card4 (schematic), card3
     * (cavern and salt extents), card1 (pipes) and card2 (stages). card4 is added first, so it
     * shows first. The button bar sits at the south edge, and each field starts with a default
     * geometry value.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupIgnoreInclude = new ButtonGroup();
        buttonGroupCavernRadius = new ButtonGroup();
        buttonGroupUniformClusteredGrid = new ButtonGroup();
        jPanel3 = new JPanel();
        jCheckBoxShowSandiaSchematic = new JCheckBox();
        jButtonBack = new JButton();
        jButtonNext = new JButton();
        jButtonFinish = new JButton();
        jButtonCancel = new JButton();
        jPanel2 = new JPanel();
        cardPanel = new JPanel();
        jPanelSandiaSchematic = new JPanel();
        jLabel13 = new JLabel();
        jLabel4 = new JLabel();
        jPanelCasingSaltBlocks = new JPanel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jTextFieldSaltAxialLocation = new JTextField();
        jTextFieldSaltRadialLocation = new JTextField();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        jLabelCavernFloorLocation = new JLabel();
        jTextFieldCavernFloorLocation = new JTextField();
        jLabelCavernFloorLocation1 = new JLabel();
        jTextFieldInitialBorehole = new JTextField();
        jLabel25 = new JLabel();
        jLabel27 = new JLabel();
        jRadioButtonConstantCavern = new JRadioButton();
        jRadioButtonCavernFromFile = new JRadioButton();
        jButtonCavernFromFile = new JButton();
        jRadioButtonCavernFromTable = new JRadioButton();
        jButtonCavernFromTable = new JButton();
        jLabel22 = new JLabel();
        jPanel1 = new JPanel();
        jRadioButtonClusteredGrid = new JRadioButton();
        jRadioButtonUniformGrid = new JRadioButton();
        jPanelPipesDimn = new JPanel();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jTextFieldInnerPipeIR = new JTextField();
        jTextFieldInnerPipeThickness = new JTextField();
        jTextFieldOuterPipeIR = new JTextField();
        jTextFieldOuterPipeThickness = new JTextField();
        jLabel5 = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel26 = new JLabel();
        jTextFieldNumberOfPhases = new JTextField();
        jRadioButtonIgnore = new JRadioButton();
        jRadioButtonInclude = new JRadioButton();
        jLabel8 = new JLabel();
        jLabel10 = new JLabel();
        jLabel28 = new JLabel();
        jPanelInletOutletBlock = new JPanel();
        jScrollPane1 = new JScrollPane();
        jPanelPhasesData = new JPanel();
        jLabel6 = new JLabel();
        jLabel2 = new JLabel();
        jLabel9 = new JLabel();
        jCheckBoxLocateIJK = new JCheckBox();
        jLabel14 = new JLabel();

        setTitle("Sandia Solution Mining Wizard (2D Axi-symmetric)");
        // Closing the window runs closeDialog, which hides and disposes the dialog without the
        // confirmation or the controller call that Cancel makes.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jCheckBoxShowSandiaSchematic.setText("Show schematic");
        jCheckBoxShowSandiaSchematic.setName("jCheckBoxShowSandiaSchematic");
        // Stays disabled until Next leaves the schematic card, because before that there is no
        // data card to return to.
        jCheckBoxShowSandiaSchematic.setEnabled(false);
        jCheckBoxShowSandiaSchematic.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxShowSandiaSchematicActionPerformed(evt);
            }
        });

        jPanel3.add(jCheckBoxShowSandiaSchematic);

        jButtonBack.setText("<   Back");
        jButtonBack.setName("jButtonBack");
        jButtonBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBackActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonBack);

        jButtonNext.setText("Next  >");
        jButtonNext.setName("jButtonNext");
        jButtonNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNextActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonNext);

        jButtonFinish.setText("Finish");
        jButtonFinish.setName("jButtonFinish");
        jButtonFinish.setEnabled(false);
        jButtonFinish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonFinish);

        jButtonCancel.setText("Cancel");
        jButtonCancel.setName("jButtonCancel");
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonCancel);

        getContentPane().add(jPanel3, BorderLayout.SOUTH);

        jPanel2.setLayout(new BorderLayout());

        jPanel2.setPreferredSize(new Dimension(725, 475));
        cardPanel.setLayout(new CardLayout());

        jPanelSandiaSchematic.setBorder(new TitledBorder("Sandia Schematic"));
        jPanelSandiaSchematic.setPreferredSize(new Dimension(712, 475));
        jLabel13.setText("<html><center><font face=\"arial\" size=4><b>This Wizard generates a 2D Grid for an Axi-Symmetric problem. <br>To get a 3D grid, Press Cancel to go back and choose the 3D option.</b></font></center></html>");
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel13.setPreferredSize(new Dimension(1013, 50));
        jPanelSandiaSchematic.add(jLabel13);

        jLabel4.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/custom/sandia/sandia_excel_schematic1.JPG")));
        jPanelSandiaSchematic.add(jLabel4);

        cardPanel.add(jPanelSandiaSchematic, "card4");

        jPanelCasingSaltBlocks.setLayout(new GridBagLayout());

        jPanelCasingSaltBlocks.setBorder(new EtchedBorder());
        jLabel11.setText("Depth of Salt Domain");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jLabel11, gridBagConstraints1);

        jLabel12.setText("Radius of Salt Domain");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jLabel12, gridBagConstraints1);

        jTextFieldSaltAxialLocation.setColumns(10);
        jTextFieldSaltAxialLocation.setDocument(new DoubleDocument());
        // Default salt depth in feet. With the 2456 ft floor default it leaves 500 ft, or 152.4 m,
        // of salt below the floor.
        jTextFieldSaltAxialLocation.setText("2956");
        jTextFieldSaltAxialLocation.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jTextFieldSaltAxialLocation, gridBagConstraints1);

        jTextFieldSaltRadialLocation.setColumns(10);
        jTextFieldSaltRadialLocation.setDocument(new DoubleDocument());
        jTextFieldSaltRadialLocation.setText("100");
        jTextFieldSaltRadialLocation.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jTextFieldSaltRadialLocation, gridBagConstraints1);

        jLabel23.setText("feet");
        jLabel23.setForeground(new Color(0, 0, 224));
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jLabel23, gridBagConstraints1);

        jLabel24.setText("feet");
        jLabel24.setForeground(new Color(0, 0, 224));
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jLabel24, gridBagConstraints1);

        jLabelCavernFloorLocation.setText("Location of Cavern Floor from top");
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jLabelCavernFloorLocation, gridBagConstraints1);

        jTextFieldCavernFloorLocation.setText("2456");
        jTextFieldCavernFloorLocation.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jTextFieldCavernFloorLocation, gridBagConstraints1);

        jLabelCavernFloorLocation1.setText("Initial Cavern radius");
        jLabelCavernFloorLocation1.setForeground(new Color(200, 0, 0));
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jLabelCavernFloorLocation1, gridBagConstraints1);

        // Default initial cavern radius in inches; 18.69 in becomes about 0.4747 m. The field sits
        // on row 5 beside the Constant radio button, the only choice that reads it.
        jTextFieldInitialBorehole.setText("18.69");
        jTextFieldInitialBorehole.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jTextFieldInitialBorehole, gridBagConstraints1);

        jLabel25.setText("feet");
        jLabel25.setForeground(new Color(0, 0, 224));
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jLabel25, gridBagConstraints1);

        jLabel27.setText("inches");
        jLabel27.setForeground(new Color(200, 0, 0));
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jLabel27, gridBagConstraints1);

        // Constant is the default, so the file and table buttons start disabled and the radius
        // field starts editable.
        jRadioButtonConstantCavern.setSelected(true);
        jRadioButtonConstantCavern.setText("Constant");
        buttonGroupCavernRadius.add(jRadioButtonConstantCavern);
        jRadioButtonConstantCavern.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonConstantCavernActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jRadioButtonConstantCavern, gridBagConstraints1);

        jRadioButtonCavernFromFile.setText("File           ");
        buttonGroupCavernRadius.add(jRadioButtonCavernFromFile);
        jRadioButtonCavernFromFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonCavernFromFileActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jRadioButtonCavernFromFile, gridBagConstraints1);

        jButtonCavernFromFile.setText("Select File");
        jButtonCavernFromFile.setEnabled(false);
        jButtonCavernFromFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCavernFromFileActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jButtonCavernFromFile, gridBagConstraints1);

        jRadioButtonCavernFromTable.setText("Table       ");
        buttonGroupCavernRadius.add(jRadioButtonCavernFromTable);
        jRadioButtonCavernFromTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonCavernFromTableActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jRadioButtonCavernFromTable, gridBagConstraints1);

        jButtonCavernFromTable.setText("Table");
        jButtonCavernFromTable.setEnabled(false);
        jButtonCavernFromTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCavernFromTableActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);

        jPanelCasingSaltBlocks.add(jButtonCavernFromTable, gridBagConstraints1);

        jLabel22.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jLabel22.setText("<html><font face=\"arial\" size=4><b>Click on Next to set the Pipe Dimensions</b></font></html>");
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(48, 0, 0, 0);

        jPanelCasingSaltBlocks.add(jLabel22, gridBagConstraints1);

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Grid Type", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(0, 0, 0)));
        // Clustered is the default; Finish branches to doUniform2DGrid only when the uniform
        // option is picked.
        jRadioButtonClusteredGrid.setSelected(true);
        jRadioButtonClusteredGrid.setText("<html><b><font size=3>Clustered Grid - Resolve All Pipes, Inlets, Outlets<br>and Oil Blanket Locations Exactly</font></b></html>");
        buttonGroupUniformClusteredGrid.add(jRadioButtonClusteredGrid);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 6, 6, 0);
        jPanel1.add(jRadioButtonClusteredGrid, gridBagConstraints1);

        jRadioButtonUniformGrid.setText("<html><b><font size=3>Uniform Grid - Resolve All Pipes, Inlets, Outlets<br>and Oil Blanket Locations To Nearest Cell Face</fon></b></html>");
        buttonGroupUniformClusteredGrid.add(jRadioButtonUniformGrid);
        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        jPanel1.add(jRadioButtonUniformGrid, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 12, 0);

        jPanelCasingSaltBlocks.add(jPanel1, gridBagConstraints1);

        cardPanel.add(jPanelCasingSaltBlocks, "card3");

        jPanelPipesDimn.setLayout(new GridBagLayout());

        jPanelPipesDimn.setBorder(new TitledBorder("Specify pipe Dimensions"));
        jPanelPipesDimn.setPreferredSize(new Dimension(329, 237));
        jPanelPipesDimn.setMinimumSize(new Dimension(309, 237));
        jLabel1.setText("Inner Pipe Inner Radius");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jLabel1, gridBagConstraints4);

        jLabel3.setText("Outer Pipe Inner Radius");
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jLabel3, gridBagConstraints4);

        jTextFieldInnerPipeIR.setColumns(10);
        jTextFieldInnerPipeIR.setDocument(new DoubleDocument());
        // Pipe defaults in inches are 3.91 + 0.4 for the inner pipe and 6.31 + 0.38 for the outer
        // pipe. These give outer radii of 4.31 and 6.69 in, both inside the 18.69 in default
        // borehole, so checkData passes on first use.
        jTextFieldInnerPipeIR.setText("3.91");
        jTextFieldInnerPipeIR.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jTextFieldInnerPipeIR, gridBagConstraints4);

        jTextFieldInnerPipeThickness.setColumns(10);
        jTextFieldInnerPipeThickness.setDocument(new DoubleDocument());
        jTextFieldInnerPipeThickness.setText("0.4");
        jTextFieldInnerPipeThickness.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jTextFieldInnerPipeThickness, gridBagConstraints4);

        jTextFieldOuterPipeIR.setColumns(10);
        jTextFieldOuterPipeIR.setDocument(new DoubleDocument());
        jTextFieldOuterPipeIR.setText("6.31");
        jTextFieldOuterPipeIR.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jTextFieldOuterPipeIR, gridBagConstraints4);

        jTextFieldOuterPipeThickness.setColumns(10);
        jTextFieldOuterPipeThickness.setDocument(new DoubleDocument());
        jTextFieldOuterPipeThickness.setText("0.38");
        jTextFieldOuterPipeThickness.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 5;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jTextFieldOuterPipeThickness, gridBagConstraints4);

        jLabel5.setText("Note: Please Enter these Dimensions in Inches Only");
        jLabel5.setForeground(new Color(200, 0, 0));
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 6;
        gridBagConstraints4.gridwidth = 4;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jLabel5, gridBagConstraints4);

        jLabel16.setText("inches");
        jLabel16.setForeground(new Color(200, 0, 0));
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jLabel16, gridBagConstraints4);

        jLabel17.setText("inches");
        jLabel17.setForeground(new Color(200, 0, 0));
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jLabel17, gridBagConstraints4);

        jLabel18.setText("inches");
        jLabel18.setForeground(new Color(200, 0, 0));
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jLabel18, gridBagConstraints4);

        jLabel19.setText("inches");
        jLabel19.setForeground(new Color(200, 0, 0));
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 5;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jLabel19, gridBagConstraints4);

        jLabel26.setText("Number Of Stages");
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 8;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jLabel26, gridBagConstraints4);

        jTextFieldNumberOfPhases.setDocument(new DoubleDocument());
        // Defaults to one stage. checkData, displayPhases1 and getPhaseValues all parse this text
        // as an integer.
        jTextFieldNumberOfPhases.setText("1");
        jTextFieldNumberOfPhases.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 8;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jTextFieldNumberOfPhases, gridBagConstraints4);

        // Ignore is the default. In that case Finish adds only each pipe's outer radius as a
        // radial line, not both faces of each wall.
        jRadioButtonIgnore.setSelected(true);
        jRadioButtonIgnore.setText("Ignore Pipe Walls in Generating Grid");
        buttonGroupIgnoreInclude.add(jRadioButtonIgnore);
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;

        jPanelPipesDimn.add(jRadioButtonIgnore, gridBagConstraints4);

        jRadioButtonInclude.setText("Include Pipe Walls in Generating Grid");
        buttonGroupIgnoreInclude.add(jRadioButtonInclude);
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.gridwidth = 2;

        jPanelPipesDimn.add(jRadioButtonInclude, gridBagConstraints4);

        jLabel8.setText("Inner Pipe Thickness");
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jLabel8, gridBagConstraints4);

        jLabel10.setText("Outer Pipe Thickness");
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 5;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(4, 4, 4, 4);

        jPanelPipesDimn.add(jLabel10, gridBagConstraints4);

        jLabel28.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jLabel28.setText("<html><center><font face=\"arial\" size=4><b>Click on Next to set the Inlet, Outlet and Oil Layer Locations</b></font></center></html>");
        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 9;
        gridBagConstraints4.gridwidth = 5;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(72, 0, 0, 0);

        jPanelPipesDimn.add(jLabel28, gridBagConstraints4);

        cardPanel.add(jPanelPipesDimn, "card1");

        jPanelInletOutletBlock.setLayout(new GridBagLayout());

        jPanelInletOutletBlock.setBorder(new TitledBorder("Specify Inlet / Outlet / Oil Blanket Locations"));
        jPanelInletOutletBlock.setPreferredSize(new Dimension(453, 162));
        jScrollPane1.setPreferredSize(new Dimension(600, 200));
        jPanelPhasesData.setLayout(new GridBagLayout());

        // displayPhases1 later generates the stage rows into jPanelPhasesData; the scroll pane
        // keeps long stage lists reachable.
        jScrollPane1.setViewportView(jPanelPhasesData);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        jPanelInletOutletBlock.add(jScrollPane1, gridBagConstraints5);

        jLabel6.setText("Note: Please Enter Dimensions in Feet");
        jLabel6.setForeground(new Color(0, 0, 224));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        jPanelInletOutletBlock.add(jLabel6, gridBagConstraints5);

        jLabel2.setText("Note: All Locations are referenced from cavern floor, so locations");
        jLabel2.setToolTipText("");
        jLabel2.setForeground(new Color(0, 0, 224));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        jPanelInletOutletBlock.add(jLabel2, gridBagConstraints5);

        jLabel9.setText("          above the cavern floor should be positive");
        jLabel9.setToolTipText("");
        jLabel9.setForeground(new Color(0, 0, 224));
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        jPanelInletOutletBlock.add(jLabel9, gridBagConstraints5);

        jCheckBoxLocateIJK.setText("Generate subregion commands (LOCATE) in (x,y) coordinates");
        jCheckBoxLocateIJK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxLocateIJKActionPerformed(evt);
            }
        });

        gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        jPanelInletOutletBlock.add(jCheckBoxLocateIJK, gridBagConstraints5);

        jLabel14.setText("<html><center><font face=\"arial\" size=4><b>Click on Finish to generate the 2D Grid. The default Grid has a size of<br> 100 x 100 elements in the X and R directions respectively.<br><p align=left>Note: Once you click on Finish, you will not be able to make any changes to<br>the problem geometry.</p></b></font></html>");
        jLabel14.setToolTipText("");
        jLabel14.setForeground(new Color(0, 0, 224));
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel14.setFont(new Font("Dialog", Font.BOLD, 14));
        gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(32, 0, 0, 0);

        jPanelInletOutletBlock.add(jLabel14, gridBagConstraints5);

        cardPanel.add(jPanelInletOutletBlock, "card2");

        jPanel2.add(cardPanel, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

    }//GEN-END:initComponents

private void jCheckBoxLocateIJKActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxLocateIJKActionPerformed
    // Stores the opposite of the checkbox state, so a ticked box sets _writeLocateIJK to false.
    _sandiaDataSet._writeLocateIJK = !jCheckBoxLocateIJK.isSelected();
}//GEN-LAST:event_jCheckBoxLocateIJKActionPerformed

private void jRadioButtonCavernFromTableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonCavernFromTableActionPerformed
    // Table option: only the Table button works and the constant radius field becomes read-only,
    // because setSandiaInitialCavernRadius takes the radii from the table instead.
    jButtonCavernFromFile.setEnabled(false);
    jButtonCavernFromTable.setEnabled(true);
    jTextFieldInitialBorehole.setEditable(false);
}//GEN-LAST:event_jRadioButtonCavernFromTableActionPerformed

private void jRadioButtonConstantCavernActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonConstantCavernActionPerformed
    // Constant option: both data buttons are disabled and the radius field is editable again,
    // since checkCard3 reads it.
    jButtonCavernFromFile.setEnabled(false);
    jButtonCavernFromTable.setEnabled(false);
    jTextFieldInitialBorehole.setEditable(true);
    
}//GEN-LAST:event_jRadioButtonConstantCavernActionPerformed

private void jRadioButtonCavernFromFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonCavernFromFileActionPerformed
    // File option: only the Select File button works and the constant radius field becomes
    // read-only.
    jButtonCavernFromFile.setEnabled(true);
    jButtonCavernFromTable.setEnabled(false);
    jTextFieldInitialBorehole.setEditable(false);
    
}//GEN-LAST:event_jRadioButtonCavernFromFileActionPerformed

/**
 * Opens a fresh non-modal table after asking for a row count, repeating the prompt until a
 * positive integer is given. Cancelling the prompt keeps any earlier table.
 */
private void jButtonCavernFromTableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCavernFromTableActionPerformed
    // Keeps the old dialog so that a cancelled prompt can restore it and a confirmed one can
    // dispose it.
    TableInputDialog previous = _tableInputDialog;
    if( null != _tableInputDialog )
        _tableInputDialog = null;
    // Created before prompting. If the prompt is cancelled, this new instance is dropped by
    // restoring the previous reference.
    _tableInputDialog = new TableInputDialog(this, false);
    int i = 0;

    String title = "Enter No of data Sets";
    while (true) {
        String s = JOptionPane.showInputDialog(this, title);
        // Null means Cancel and an empty string means OK with no text; both end the handler
        // without replacing the table.
        if (s == null || s.length() == 0) {
            _tableInputDialog = previous;
            return;
        }
        try {
            // Input like 2.5 or abc throws NumberFormatException, which is caught below to
            // reprompt. Values like 0 or -3 parse but fail the positive check.
            new Integer(Integer.parseInt(s));
            i = Integer.valueOf(s).intValue();

            if (i <= 0) {
                JOptionPane.showMessageDialog(this,
                        "Enter Positive Number of Data Sets");
                continue;
            }

            break;
        } catch (NumberFormatException ne) {

            JOptionPane.showMessageDialog(this,
                    "Only Integer numbers are allowed as Number of Data Sets");
            continue;
        }

    }

    // The old table is disposed only after a valid count has been entered to replace it.
    if (previous != null)
        previous.dispose();
    // Sizes the rows to the count entered and uses the column headers X and R; entering 12 gives a
    // 12-row table.
    _tableInputDialog.setNumberOfRows(i, "X", "R");
    _tableInputDialog.setVisible(true);
    _tableInputDialog.toFront();
}//GEN-LAST:event_jButtonCavernFromTableActionPerformed

/**
 * A malformed number escapes readCavernShapeFromFile, is printed here, and clears fileRead.
 */
private void jButtonCavernFromFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCavernFromFileActionPerformed
    JFileChooser chooser = new JFileChooser();
    NewFileFilter filter = new NewFileFilter();
    String currentDir = "";
    // Limits the chooser to single files and shows .dat files through the filter.
    filter.addExtension("dat");
    filter.setDescription("Inital Cavern Shape Specification");
    chooser.setFileFilter(filter);
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Inital Cavern Shape Specification");
    chooser.setCurrentDirectory(new java.io.File(currentDir));

    int returnVal = chooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
        try {
            File f = chooser.getSelectedFile();
            String cRdir = chooser.getCurrentDirectory().getAbsolutePath();
            String path = f.getAbsolutePath();
            // A file is read only on an approved choice. Cancelling the chooser leaves fileRead
            // and the stored profile unchanged.
            fileRead = readCavernShapeFromFile(path);
        } catch (Exception pe) {
            fileRead = false;
            pe.printStackTrace();
        }
    }
}//GEN-LAST:event_jButtonCavernFromFileActionPerformed

private void jCheckBoxShowSandiaSchematicActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxShowSandiaSchematicActionPerformed
        // Records which data card is visible before switching to the schematic. When the box is
        // unticked the schematic is showing, so none of the three tests match and the remembered
        // name is used.
        boolean sel = jCheckBoxShowSandiaSchematic.isSelected();
        if (jPanelCasingSaltBlocks.isShowing()) {
            _cardShowing = "card3";
        } else if (jPanelPipesDimn.isShowing()) {
            _cardShowing = "card1";
        } else if (jPanelInletOutletBlock.isShowing()) {
            _cardShowing = "card2";
        }
        if (sel) {
            cardLayout.show(cardPanel, "card4");
        } else {
            cardLayout.show(cardPanel, _cardShowing);
        }
}//GEN-LAST:event_jCheckBoxShowSandiaSchematicActionPerformed

/**
 * On Yes the dialog is disposed before the controller is told; No changes nothing.
 */
private void jButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this,
                "Are you sure you want to Cancel? Yes|No?",
                "Cancel Wizard?", JOptionPane.YES_NO_OPTION)) {
            setVisible(false);
            dispose();
            _bgc.cancelButtonAction();
        } else {
            return;
        }
}//GEN-LAST:event_jButtonCancelActionPerformed

    /**
     * Validates the stage rows, then builds grid lines and regions. Any stage error returns early
     * with the dialog still open; success ends by hiding and disposing the dialog.
     */
    private void jButtonFinishActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFinishActionPerformed
        PhaseInfo p = null;
        try {
            if (!getPhaseValues()) {
                return;
            }
            
            for (int i = 0; i < _phaseValues.size(); i++) {
                p = (PhaseInfo) _phaseValues.get(i);
            }

            // Cleared on every attempt so that a retry after a failed run does not append to stale
            // lines.
            xCoords.removeAllElements();
            yCoords.removeAllElements();
            if( jRadioButtonUniformGrid.isSelected() ){
                doUniform2DGrid();
                return;
            }

            // Three axial positions per stage, negated and in meters. The default stage 1 (79, 329
            // and 2217 ft) gives In1 -24.0792, Out1 -100.2792 and Oil1 -675.7416.
            int _length = _phaseValues.size() * 3;
            double[] xlocation = new double[_length];
            String[] names = new String[_length];
            String[] xnames2 = new String[_length];
            for (int i = 0; i < _phaseValues.size(); i++) {
                p = (PhaseInfo) _phaseValues.get(i);
                double inletLocation = p._inletLocation;
                double outletLocation = p._outletLocation;
                double oilLayerLocation = p._oilLayerLocation;
                xlocation[i * 3 + 0] = -inletLocation * _feetToMeters;
                xlocation[i * 3 + 1] = -outletLocation * _feetToMeters;
                xlocation[i * 3 + 2] = -oilLayerLocation * _feetToMeters;
                names[i * 3 + 0] = "In" + (i + 1);
                names[i * 3 + 1] = "Out" + (i + 1);
                names[i * 3 + 2] = "Oil" + (i + 1);
            }

            // Sorts the positions in ascending order and moves each name with its value, so index
            // 0 becomes the highest point above the floor.
            sortXLocationNames(xlocation, names);
            
            Arrays.sort(xlocation);
            _xNames = new String[_length+4];
            int j=0;
            // The first line is the top of the domain at -cavernFloor, labelled Oil Cap; for the
            // 2456 ft default it is -748.5888 m.
            xCoords.add(new Double(-1*_cavernFloor));
            _xNames[j] = "Oil Cap";
            j++;
            xCoords.add(new Double(xlocation[0]));
            _xNames[j] = names[0];
            j++;
            // Adds a line only for a new value. A position equal to the previous one, or already
            // present, merges its name into the last label, so In1 and Out2 at the same depth
            // become the label In1,Out2.
            for (int i = 1; i < _length; i++) {
                double x = xlocation[i - 1];
                double y = xlocation[i];
                if ((x != y) && (!xCoords.contains(new Double(y)))) {
                    xCoords.add(new Double(y));
                    _xNames[j] = names[i];
                    j++;
                } else {
                    String s = _xNames[j-1];
                    String n = names[i];
                    s += ","+n;
                    _xNames[j - 1] = s;
                }
            }

            double oldmax = ((Double) xCoords.get(0)).doubleValue();
            if (_casing != 0.0) {
                max_new = oldmax - _casing;
                xCoords.add(0, new Double(max_new));
            }
            // Appends the cavern floor at 0.0 unless the deepest stage position is exactly the
            // floor, in which case that line's label gets ,Cavern Floor added.
            if (((Double) xCoords.lastElement()).doubleValue() != 0.0) {
                xCoords.add(xCoords.size(), new Double(0.0));
                _xNames[j] = "Cavern Floor";
                j++;
            } else {
                _xNames[j - 1] += ",Cavern Floor";
            }

            // Adds the bottom of the salt below the floor last. With the defaults the axial lines
            // are -748.5888, -675.7416, -100.2792, -24.0792, 0.0 and 152.4.
            if (_saltBlockInAxialDir != 0.0) {
                xCoords.add(xCoords.size(), new Double(_saltBlockInAxialDir));
                _xNames[j] = "Axial Max";
                j++;
            }
            
            // Six slots fit the longest case: with Include, distinct pipe faces, the borehole and
            // the salt line give six labelled radii after the axis.
            _yNames = new String[6];

            int i = 0;
            yCoords.add(new Double(0.0));
            // Include adds both faces of each pipe wall when the thicknesses are nonzero; the
            // defaults give 0.099314, 0.109474, 0.160274 and 0.169926 m.
            if (jRadioButtonInclude.isSelected()) {
               
                yCoords.add(new Double(_innerPipeInnerRadius));
                _yNames[i] = "Inner pipe";
                i++;
                if (_innerPipeInnerRadius != _innerPipeOuterRadius) {
                    yCoords.add(new Double(_innerPipeOuterRadius));
                    _yNames[i] = "Inner pipe thickness";
                    i++;
                }
                
            }
            
            // Ignore adds only the outer face of each pipe, which is 0.109474 and 0.169926 m with
            // the defaults.
            if(jRadioButtonIgnore.isSelected())
            {
                yCoords.add(new Double(_innerPipeOuterRadius));
                     _yNames[i] = "Inner pipe";
                    i++;
                
            }
            
            if (_outerPipeInnerRadius != _innerPipeOuterRadius && jRadioButtonInclude.isSelected()) {
                yCoords.add(new Double(_outerPipeInnerRadius));
                _yNames[i] = "Outer pipe";
                i++;
                if (_outerPipeInnerRadius != _outerPipeOuterRadius) {
                    yCoords.add(new Double(_outerPipeOuterRadius));
                    _yNames[i] = "Outer pipe thickness";
                    i++;
                }
            }
                        
            if(_innerPipeOuterRadius != _outerPipeOuterRadius && jRadioButtonIgnore.isSelected())
            {
                yCoords.add(new Double(_outerPipeOuterRadius));
                _yNames[i] = "Outer pipe ";
                i++;
            }
            // Adds the borehole line only for a constant cavern, and only if it lies more than
            // 1e-7 m beyond the outer pipe; with the defaults, 0.474726 m is added.
            if( (_casingRadius - _outerPipeOuterRadius) > 1e-7 && jRadioButtonConstantCavern.isSelected() ) {
                System.out.println( "OPOR = "+_outerPipeOuterRadius+" and borehole radius = "+_casingRadius);
                yCoords.add(new Double(_casingRadius));
                _yNames[i] = "Bore Hole opening";
                i++;
            }
            // The outermost line is the salt radius. With the defaults and Ignore, the radial
            // lines are 0, 0.109474, 0.169926, 0.474726 and 30.48.
            double max = _saltBlockInRadialDir;
            if (max != 0.0) {
                yCoords.add(new Double(max));
                _yNames[i] = "Salt Blocks";
                i++;
            }

            // The order of these calls matters. The data set must hold phases and dimensions
            // before the grid is made, createDefaultGrid needs the Cartesian grid, and
            // createRegions needs the cell counts.
            setSandiaDataSet();
            _bgc.makeCartesianGrid(xCoords, yCoords);
            createDefaultGrid();
            createRegions();
            this.setVisible(false);
            this.dispose();

        } catch (java.lang.NumberFormatException e) {
            JOptionPane.showMessageDialog(null,
                    "Only Real Values can be Allowed", "Error..", JOptionPane.ERROR_MESSAGE);

        } catch (java.lang.Exception e) {
            e.printStackTrace();

        }

    }//GEN-LAST:event_jButtonFinishActionPerformed

    /**
     * Builds a grid from only the domain corners: axially from -cavernFloor to the salt bottom,
     * radially from 0 to the salt radius. It marks the data set as uniform so that createRegions
     * uses the uniform-grid region methods. createUniformGrid must run before createRegions,
     * because the uniform salt and oil regions divide by the cell counts it stores.
     */
    public void doUniform2DGrid() {

            try {
                _sandiaDataSet._uniformGrid = true;
                xCoords.add(new Double(-1 * _cavernFloor));
                xCoords.add(new Double(_saltBlockInAxialDir));
                yCoords.add(new Double(0.0));
                yCoords.add(new Double(_saltBlockInRadialDir));
                setSandiaDataSet();
                _bgc.makeCartesianGrid(xCoords, yCoords);
                createUniformGrid();
                createRegions();
                this.setVisible(false);
                this.dispose();

            } catch (java.lang.NumberFormatException e) {
                JOptionPane.showMessageDialog(null,
                        "Only Real Values can be Allowed", "Error..", JOptionPane.ERROR_MESSAGE);

            } catch (java.lang.Exception e) {
                e.printStackTrace();

            }
    }

    /**
     * Empties the LOCATE command lists so that a repeated run does not duplicate regions. It then
     * picks the region builders by the data set's _uniformGrid flag, which in this class only
     * doUniform2DGrid sets.
     */
    public void createRegions() {

        if( null != _sandiaDataSet._locateCommandsIJK || null != _sandiaDataSet._locateCommandsCoor ){
            _sandiaDataSet._locateCommandsIJK.removeAllElements();
            _sandiaDataSet._locateCommandsCoor.removeAllElements();
        }
        if( _sandiaDataSet._uniformGrid ){
            InletOutletRegionsUniformGrid();
            SaltAndOilBlocksUniformGrid();

        }else {
            InletOutletRegions();
            SaltAndOilBlocks();
        }
    }

    /**
     * With the two-line vectors from doUniform2DGrid, iCells and jCells both become {0, 100}: one
     * block of 100 cells in each direction, matching the 100 x 100 size the last card announces.
     * The count is also stored in the data set, where the uniform region methods use it for their
     * cell offsets.
     */
    public void createUniformGrid() {
        int Xwidth, Ywidth;
        Xwidth = xCoords.size();
        Ywidth = yCoords.size();
        int avgx[] = new int[Xwidth];
        iCells = new int[Xwidth];
        jCells = new int[Ywidth];

        iCells[0] = 0;
        jCells[0] = 0;

        int nXc = 100;

        double avg_cell_length;
        double low_bound = Double.parseDouble(String.valueOf(xCoords.get(1)));
        double hi_bound = Double.parseDouble(String.valueOf(xCoords.get(Xwidth - 1)));
        avg_cell_length = (hi_bound - low_bound) / (nXc - 1);
        System.out.println("Avg. cell size in x-direction = "
                + avg_cell_length / 1.0 + "m");

        iCells[Xwidth - 1] = nXc;
        jCells[Ywidth - 1] = nXc;
        _bgc.doGenerateNewAlgebraicGrid(iCells, jCells);
        _sandiaDataSet._iCells = nXc;
        _sandiaDataSet._jCells = nXc;
        _bgc.setViewAxisIndependent(true);
        _bgc.initSandiaGridDialog();
    }

    /**
     * Spreads 100 axial cells over the blocks between consecutive xCoords lines. Each radial band
     * gets a fixed small count except the last, which takes the rest up to 100. The controller is
     * then asked to cluster the outer radial cells with a computed size ratio.
     */
    public void createDefaultGrid() {
        int Xwidth, Ywidth;
        Xwidth = xCoords.size();
        Ywidth = yCoords.size();
        int avgx[] = new int[Xwidth];
        iCells = new int[Xwidth];
        jCells = new int[Ywidth];

        iCells[0] = 0;
        jCells[0] = 0;
        for (int i = 1; i < Xwidth; i++) {
            avgx[i] = 0;
        }

        int nXc = 100, i = 0;

        double avg_cell_length;
        // The target cell size spans from the second line to the last, leaving out the first
        // block; (152.4 - (-675.7416)) / 99 = 8.3651 m with the defaults.
        double low_bound = Double.parseDouble(String.valueOf(xCoords.get(1)));
        double hi_bound = Double.parseDouble(String.valueOf(xCoords.get(Xwidth - 1)));
        avg_cell_length = (hi_bound - low_bound) / (nXc - 1);
        System.out.println("Avg. cell size in x-direction = "
                + avg_cell_length / 1.0 + "m");

        // length[k] is the size of the block between lines k and k+1; done marks blocks that need
        // no more cells.
        boolean[] done = new boolean[Xwidth - 1];
        double[] length = new double[Xwidth - 1];
        for (int k = 0; k < Xwidth - 1; k++) {
            done[k] = false;
            length[k] = Double.parseDouble(String.valueOf(xCoords.get(k + 1))) - Double.parseDouble(String.valueOf(xCoords.get(k)));
        }
        // Hand out cells one at a time to every block still coarser than the average cell size
        boolean again = true;
        // Each pass gives one cell to every unfinished block and stops once the 100-cell budget is
        // spent. Block 0 is marked done after its first cell, so the top block gets exactly one. A
        // 76.2 m block finishes at 10 cells, since 76.2 / 9 = 8.47 m exceeds 8.3651 but 76.2 / 10
        // = 7.62 does not.
        while (again) {
            for (int k = 1; k < Xwidth; k++) {
                if (!done[k - 1]) {
                    if (nXc < 1) {
                        again = false;
                        break;
                    }
                    avgx[k]++;
                    if (avgx[1] > 0) {
                        done[0] = true;
                    }

                    nXc--;
                    double h = length[k - 1] / avgx[k];
                    if (h <= avg_cell_length) {
                        done[k - 1] = true;
                        System.out.println("Average cell size for " + k + "th block is " + h / 1.0);
                    }
                }
            }
            // Another pass runs only while some block after the first is unfinished; the first
            // unfinished block found sets again and breaks out.
            if (again) {
                for (int k = 1; k < Xwidth - 1; k++) {
                    i = avgx[k];
                    again = false;
                    if (!done[k]) {
                        again = true;
                        break;
                    }
                }

            }
        }

        // Turns per-block counts into cumulative line indices; counts of 1, 69 and 10 give 0, 1,
        // 70 and 80.
        for (int k = 1; k < Xwidth; k++) {
            iCells[k] = iCells[k - 1] + avgx[k];
        }
        // Each radial band before the second-to-last line gets one cell. The band ending at the
        // second-to-last line gets 2 cells for a constant cavern and 1 otherwise, and the last
        // band takes the rest up to 100. With the default Ignore radii, jCells = {0, 1, 2, 4,
        // 100}.
        for (int k = 1; k < Ywidth - 2; k++) {
            jCells[k] = jCells[k - 1] + 1;
        }
        if (_sandiaDataSet._constantCavern) {
            jCells[Ywidth - 2] = jCells[Ywidth - 3] + 2;
        } else {
            jCells[Ywidth - 2] = jCells[Ywidth - 3] + 1;
        }

        jCells[Ywidth - 1] = 100;

        _bgc.doGenerateNewAlgebraicGrid(iCells, jCells);

        // Clustered grid in the radial direction
        int nNodes = 2;
        int direction = 1;
        int line = 2;
        int cStart = jCells[Ywidth - 2];
        int maxIterations = 999;
        double arcLength = 0;
        boolean clusterFromStart = true;
        int options[] = {0, 999, 1};

        // Ratio of the cell width in the band just inside the second-to-last line to the mean cell
        // width of the last band. The defaults give (0.3048 / 2) / (30.005274 / 96) ≈ 0.4876. It
        // is passed along with cStart = jCells[Ywidth - 2], the first index of the last band.
        double lbound = Double.parseDouble(String.valueOf(yCoords.get(Ywidth - 2))) - Double.parseDouble(String.valueOf(yCoords.get(Ywidth - 3)));
        double ubound = Double.parseDouble(String.valueOf(yCoords.get(Ywidth - 1))) - Double.parseDouble(String.valueOf(yCoords.get(Ywidth - 2)));
        double ratio = (lbound / (jCells[Ywidth - 2] - jCells[Ywidth - 3])) / (ubound / (jCells[Ywidth - 1] - jCells[Ywidth - 2]));

        _bgc.redistributePointsAlongArcLength(nNodes, direction, cStart,
                maxIterations, line, arcLength, ratio, 1.0, clusterFromStart,
                options);

        _bgc.setViewAxisIndependent(true);
        _bgc.initSandiaGridDialog();
    }

    /**
     * Hands the box to the controller with both x bounds first, then both y bounds, and returns
     * its command string.
     */
    private String makeRegions(double xmin, double xmax, double ymin, double ymax, String name) {
        return _bgc.makeRegionWithXY(xmin, xmax, ymin, ymax, name);
    }

    private String makeLocateCOORRegions(double xmin, double xmax, double ymin, double ymax, String name) {
        return _bgc.makeLocateCOORRegionWithXY(xmin, xmax, ymin, ymax, name);
    }

    /**
     * Reads the stage count again from its field and rebuilds _phaseValues row by row. It returns
     * false at the first bad row, leaving only the earlier rows stored. A non-integer count throws
     * NumberFormatException, which Finish catches.
     */
    public boolean getPhaseValues() {

        int i = Integer.parseInt((jTextFieldNumberOfPhases.getText()).trim());
        _phaseValues.removeAllElements();
        for (int j = 0; j < i; j++) {
            if (!getPhaseData(j)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Validates one row in feet above the floor: no negative values, the oil blanket below the
     * floor depth, and the inlet and outlet both below the oil blanket. With a 2456 ft floor, oil
     * at 2217 passes but 2456 fails, and inlet 79 and outlet 329 pass beneath 2217. Only a valid
     * row is appended.
     */
    public boolean getPhaseData(int row) {
        double inletLocation = 0, outletLocation = 0, oilLayerLoc = 0;

        try {
            inletLocation = Double.parseDouble((inletLoc[row].getText()).trim());
            outletLocation = Double.parseDouble((outletloc[row].getText()).trim());
            oilLayerLoc = Double.parseDouble((oillayerLoc[row].getText()).trim());

            if (inletLocation < 0 || outletLocation < 0 || oilLayerLoc < 0) {
                JOptionPane.showMessageDialog(null,
                        "Phase values should not be Negative.", "Error..",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // _cavernFloor is in meters, so dividing by the factor compares against the floor
            // depth in feet.
            if (oilLayerLoc >= _cavernFloor / _feetToMeters) {
                JOptionPane.showMessageDialog(null,
                        "Illegal value for oil layer location."
                        + " Oil layer should not be higher than cavern floor depth.",
                        "Error..", JOptionPane.ERROR_MESSAGE);
                oillayerLoc[row].requestFocus();
                return false;
            }
            if (inletLocation >= oilLayerLoc) {
                JOptionPane.showMessageDialog(null,
                        "Illegal value for inlet location."
                        + " Inlet should not be higher than oil layer location.",
                        "Error..", JOptionPane.ERROR_MESSAGE);
                inletLoc[row].requestFocus();
                return false;
            }
            if (outletLocation >= oilLayerLoc) {
                JOptionPane.showMessageDialog(null,
                        "Illegal value for outlet location."
                        + " Outlet should not be higher than oil layer location.",
                        "Error..", JOptionPane.ERROR_MESSAGE);
                outletloc[row].requestFocus();
                return false;
            }
            
        } catch (NullPointerException ne) {
            ne.printStackTrace();
            JOptionPane.showMessageDialog(null, "Fields can not be left blank",
                    "Error..", JOptionPane.ERROR_MESSAGE);
            return false;
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
            JOptionPane.showMessageDialog(null, "Enter valid number",
                    "Error..", JOptionPane.ERROR_MESSAGE);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        _phaseValues.add(new PhaseInfo(inletLocation, outletLocation,
                oilLayerLoc));
        return true;

    }
/**
 * Moves back from card2 to card1, card1 to card3 and card3 to card4, and always re-enables Next.
 * Finish is usable only on the stage card, so every backward step turns it off.
 */
private void jButtonBackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
try {
            if (jPanelPipesDimn.isShowing()) {
                cardLayout.show(cardPanel, "card3");
                jButtonBack.setEnabled(false);
                jButtonFinish.setEnabled(false);
            } else if (jPanelInletOutletBlock.isShowing()) {
                cardLayout.show(cardPanel, "card1");
                jButtonBack.setEnabled(true);
                jButtonFinish.setEnabled(false);
            } else if (jPanelCasingSaltBlocks.isShowing()) {
                cardLayout.show(cardPanel, "card4");
                jButtonBack.setEnabled(false);
                jButtonFinish.setEnabled(false);
                jButtonNext.setEnabled(true);
            }

            jButtonNext.setEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_jButtonBackActionPerformed

    /**
     * Moves from card4 to card3, from card3 to card1 after checkCard3, and from card1 to card2
     * after checkData. A failed check returns before any button changes. Leaving the schematic
     * also enables the Show schematic box.
     */
    private void jButtonNextActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNextActionPerformed
        if (jPanelPipesDimn.isShowing()) {
            if (!checkData()) {
                return;
            }
            // Saves the pipe-wall choice into the data set now, before the stage rows are built.
            _sandiaDataSet._includePipeThickness = jRadioButtonInclude.isSelected();
            if (checkData()) {

                jButtonBack.setEnabled(true);
                // Builds, or keeps, the stage rows for the current count before the stage card is
                // shown.
                displayPhases1();
                cardLayout.show(cardPanel, "card2");
                jButtonNext.setEnabled(false);
                this.repaint();

            }
            jButtonFinish.setEnabled(true);
        } else if (jPanelCasingSaltBlocks.isShowing()) {
            if (!checkCard3()) {
                return;
            }
            cardLayout.show(cardPanel, "card1");
            jButtonBack.setEnabled(true);
            jButtonNext.setEnabled(true);
            jButtonFinish.setEnabled(false);

        }
         else if (jPanelSandiaSchematic.isShowing()) {
            cardLayout.show(cardPanel, "card3");
            jButtonBack.setEnabled(true);
            jButtonNext.setEnabled(true);
            jButtonFinish.setEnabled(false);
            jCheckBoxShowSandiaSchematic.setEnabled(true);
            jCheckBoxShowSandiaSchematic.setSelected(false);

        }

        // Reached after any successful move; the returns from failed checks skip it.
        jButtonBack.setEnabled(true);

    }//GEN-LAST:event_jButtonNextActionPerformed

    /**
     * Rebuilds the stage grid when the count changes: a header row, then for each stage three
     * fields with focus listeners, a Feet label and the inlet-pipe radio pair. Defaults fill up to
     * three stages, then earlier typed values overwrite the rows that still exist. Going from 2 to
     * 4 stages keeps rows 1 and 2 as typed, gives row 3 the third defaults (1900, 403, 2343) and
     * leaves row 4 blank.
     */
    public void displayPhases1() {

        int _phases = Integer.parseInt(jTextFieldNumberOfPhases.getText());

        // Default inlet, outlet and oil layer locations for the first stages
        double[] inletLocations = {79.0, 236.0, 1900.0};
        double[] outletLocations = {329.0, 2017.0, 403.0};
        double[] oils = {2217.0, 2446.0, 2343.0};

        // Set before the rebuild so that setSandiaDataSet and the focus handlers see the new
        // count.
        _phase = _phases;
        if (old != _phases) {
            String inletsOld[] = new String[_phases];
            String outletOld[] = new String[_phases];
            String oilOld[] = new String[_phases];
            // count is the number of rows that survive the change, which is the smaller of the old
            // and new counts.
            int count = 0, start = 0;
            if (_phases > old) {
                count = old;
            } else {
                count = _phases;
            }
            if (old != 0) {
                for (int i = start; i < count; i++) {
                    inletsOld[i] = inletLoc[i].getText();
                    outletOld[i] = outletloc[i].getText();
                    oilOld[i] = oillayerLoc[i].getText();

                }
            }
            jPanelPhasesData.removeAll();
            inletLoc = new JTextField[_phases];
            outletloc = new JTextField[_phases];
            oillayerLoc = new JTextField[_phases];
            _inletPipe = new JRadioButton[_phases];
            _outletPipe = new JRadioButton[_phases];
            _inletOutletGroup = new ButtonGroup[_phases];
            GridBagConstraints c = new GridBagConstraints();
            JLabel l = new JLabel("Inlet Location");
            c.gridx = 1;
            c.gridy = 0;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(4, 4, 4, 4);
            jPanelPhasesData.add(l, c);

            l = new JLabel("Outlet Location");
            c.gridx = 2;
            c.gridy = 0;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(4, 4, 4, 4);
            jPanelPhasesData.add(l, c);

            l = new JLabel("Oil Blanket");
            c.gridx = 3;
            c.gridy = 0;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(4, 4, 4, 4);
            jPanelPhasesData.add(l, c);

            l = new JLabel("Inlet Located in");
            c.gridx = 5;
            c.gridy = 0;
            c.gridwidth = 2;
            c.fill = GridBagConstraints.BOTH;
            c.insets = new Insets(4, 4, 4, 4);
            l.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            jPanelPhasesData.add(l, c);
            c.gridwidth = 1;

            for (int i = 0; i < _phases; i++) {
                l = new JLabel("Stage " + (i + 1));
                c.gridx = 0;
                c.gridy = i + 1;
                c.fill = GridBagConstraints.BOTH;
                c.insets = new Insets(4, 4, 4, 4);
                jPanelPhasesData.add(l, c);

                inletLoc[i] = new JTextField("", 5);
                inletLoc[i].setHorizontalAlignment(JTextField.RIGHT);
                c.gridx = 1;
                c.gridy = i + 1;
                c.fill = GridBagConstraints.BOTH;
                c.insets = new Insets(4, 4, 4, 4);
                inletLoc[i].addFocusListener(this);
                inletLoc[i].setName("inlet" + (i + 1));
                jPanelPhasesData.add(inletLoc[i], c);
                inletLoc[i].setDocument(new DoubleDocument());

                outletloc[i] = new JTextField("", 5);
                outletloc[i].setHorizontalAlignment(JTextField.RIGHT);
                c.gridx = 2;
                c.gridy = i + 1;
                c.fill = GridBagConstraints.BOTH;
                c.insets = new Insets(4, 4, 4, 4);

                outletloc[i].addFocusListener(this);
                outletloc[i].setName("outlet" + (i + 1));
                jPanelPhasesData.add(outletloc[i], c);
                outletloc[i].setDocument(new DoubleDocument());

                oillayerLoc[i] = new JTextField("", 5);
                oillayerLoc[i].setHorizontalAlignment(JTextField.RIGHT);
                c.gridx = 3;
                c.gridy = i + 1;
                c.fill = GridBagConstraints.BOTH;
                c.insets = new Insets(4, 4, 4, 4);

                oillayerLoc[i].addFocusListener(this);
                oillayerLoc[i].setName("oil" + (i + 1));
                jPanelPhasesData.add(oillayerLoc[i], c);
                oillayerLoc[i].setDocument(new DoubleDocument());

                l = new JLabel("Feet");
                c.gridx = 4;
                c.gridy = i + 1;
                c.fill = GridBagConstraints.BOTH;
                c.insets = new Insets(4, 4, 4, 4);
                l.setForeground(new Color(0, 0, 224));
                jPanelPhasesData.add(l, c);

                _inletPipe[i] = new JRadioButton("Inner pipe");
                _inletPipe[i].setName("_inletPipe" + i + "");
                _inletPipe[i].setSelected(true);
                c.gridx = 5;
                c.gridy = i + 1;
                c.fill = GridBagConstraints.BOTH;
                c.insets = new Insets(4, 4, 4, 4);
                jPanelPhasesData.add(_inletPipe[i], c);
                _outletPipe[i] = new JRadioButton("Outer pipe");
                _outletPipe[i].setName("_outletPipe" + i + "");
                _outletPipe[i].setSelected(true);
                c.gridx = 6;
                c.gridy = i + 1;
                c.fill = GridBagConstraints.BOTH;
                c.insets = new Insets(4, 4, 4, 4);
                jPanelPhasesData.add(_outletPipe[i], c);

                // Only one of the "Inlet Located in" radio buttons
                // may be selected for each stage.
                _inletOutletGroup[i] = new ButtonGroup();

                _inletOutletGroup[i].add(_inletPipe[i]);
                _inletOutletGroup[i].add(_outletPipe[i]);

                // Refresh the dialog whenever the number of stages changes.
                this.repaint();

            }

            int min = Math.min(_phases, 3);
            for (int i = 0; i < min; i++) {
                inletLoc[i].setText("" + inletLocations[i]);
                outletloc[i].setText("" + outletLocations[i]);
                oillayerLoc[i].setText("" + oils[i]);
                // Sets the radio choice from the default depths; the stage 3 defaults have inlet
                // 1900 > outlet 403, so Outer pipe is selected.
                setInletOuletLocation(i);
            }
            if (old != 0) {
                for (int i = 0; i < count; i++) {
                    inletLoc[i].setText(inletsOld[i]);
                    outletloc[i].setText(outletOld[i]);
                    oillayerLoc[i].setText(oilOld[i]);
                    setInletOuletLocation(i);

                }
            }
            old = _phases;

        }

    }

    /**
     * Closes the dialog.
     */
    private void closeDialog(WindowEvent evt) {
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Converts the pipe entries from inches into meters (× 0.0254) and derives the outer radii. It
     * then rejects a zero inner radius, negative sizes, any radius beyond the borehole radius, and
     * pipes out of order. The borehole comparison uses the _casingRadius stored by checkCard3,
     * which the card order runs first. On most failures, focus moves to the field at fault.
     */
    public boolean checkData() {
        try {
            _innerPipeInnerRadius = Double.parseDouble((jTextFieldInnerPipeIR.getText()).trim()) * 0.0254;
            _outerPipeInnerRadius = Double.parseDouble((jTextFieldOuterPipeIR.getText()).trim()) * 0.0254;
            _outerPipeThickness=0.0;
            _innerPipeThickness=0.0;

            _outerPipeThickness = Double.parseDouble((jTextFieldOuterPipeThickness.getText()).trim()) * 0.0254;
            _innerPipeThickness = Double.parseDouble((jTextFieldInnerPipeThickness.getText()).trim()) * 0.0254;
            
            // Inner 3.91 in and 0.4 in give 0.099314 + 0.01016 = 0.109474 m.
            _innerPipeOuterRadius = _innerPipeThickness + _innerPipeInnerRadius;
            _outerPipeOuterRadius = _outerPipeThickness + _outerPipeInnerRadius;

            if (_innerPipeInnerRadius == 0.0) {
                JOptionPane.showMessageDialog(null, " Pipe radius cannot be zero.",
                        "Error", JOptionPane.ERROR_MESSAGE);
                jTextFieldInnerPipeIR.requestFocus();
                return false;
            }
            if (_innerPipeInnerRadius < 0.0||_innerPipeThickness <0.0||_outerPipeInnerRadius<0.0||_outerPipeThickness<0.0) {
                JOptionPane.showMessageDialog(null, " Pipe dimensions should not be negative.",
                        "Error", JOptionPane.ERROR_MESSAGE);
                jTextFieldInnerPipeIR.requestFocus();
                return false;
            }
            if (_innerPipeInnerRadius > _casingRadius) {
                JOptionPane.showMessageDialog(null,
                        "Inner pipe inner radius ( "+ _innerPipeInnerRadius +
                        ") should not be greater than borehole radius ("+ _casingRadius + ")",
                        "Error", JOptionPane.ERROR_MESSAGE);
                jTextFieldInnerPipeIR.requestFocus();
                return false;
            }
            if (_innerPipeOuterRadius > _casingRadius) {
                JOptionPane.showMessageDialog(null,
                        "Inner pipe outer radius ( "+ _innerPipeOuterRadius +
                        ") should not be greater than borehole radius ("+ _casingRadius + ")",
                        "Error", JOptionPane.ERROR_MESSAGE);
                jTextFieldInnerPipeThickness.requestFocus();
                return false;
            }
            if (_outerPipeInnerRadius > _casingRadius) {
                JOptionPane.showMessageDialog(null,
                        "Outer pipe inner radius ( "+ _outerPipeInnerRadius +
                        ") should not be greater than borehole radius ("+ _casingRadius + ")",
                        "Error", JOptionPane.ERROR_MESSAGE);
                jTextFieldOuterPipeIR.requestFocus();
                return false;
            }
            if (_outerPipeOuterRadius > _casingRadius) {
                JOptionPane.showMessageDialog(null,
                        "Outer pipe outer radius ( "+ _outerPipeOuterRadius +
                        ") should not be greater than borehole radius ("+ _casingRadius + ")",
                        "Error", JOptionPane.ERROR_MESSAGE);
                jTextFieldOuterPipeThickness.requestFocus();
                return false;
            }
            if (_innerPipeOuterRadius < _innerPipeInnerRadius) {
                JOptionPane.showMessageDialog(null,
                        " Outer Radius should always be greater than Inner Radius.",
                        "Error..", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // The outer pipe must start at or beyond the inner pipe's outer face. Equal values are
            // allowed, and then Finish adds no separate line for that face.
            if (_outerPipeInnerRadius < _innerPipeOuterRadius) {
                JOptionPane.showMessageDialog(null,
                        " Outer Pipe Dimensions should always be greater than Inner One .",
                        "Error..", JOptionPane.ERROR_MESSAGE);
                jTextFieldOuterPipeIR.requestFocus();
                return false;
            }
            if (_outerPipeOuterRadius < _outerPipeInnerRadius) {
                JOptionPane.showMessageDialog(null,
                        " Outer Radius should always be greater than Inner Radius.",
                        "Error..", JOptionPane.ERROR_MESSAGE);
                jTextFieldOuterPipeIR.requestFocus();
                return false;
            }

            if (Integer.parseInt((jTextFieldNumberOfPhases.getText()).trim()) <= 0) {
                JOptionPane.showMessageDialog(null,
                        " Please enter proper value for Number of Phases.",
                        "Error..", JOptionPane.ERROR_MESSAGE);
                jTextFieldNumberOfPhases.requestFocus();
                return false;
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null,
                    "Please enter proper numeric values.",
                    "Error..", JOptionPane.ERROR_MESSAGE);
            return false;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return true;
    }

    /**
     * Reads the floor depth and salt extents in feet and the initial cavern radius in inches,
     * converting all to meters. It checks that the salt reaches below the floor, then applies the
     * chosen cavern radius source. Any exception while reading shows the fill-all-fields message.
     */
    public boolean checkCard3() {
        try {
            _cavernFloor = Double.parseDouble((jTextFieldCavernFloorLocation.getText()).trim()) * _feetToMeters;
            double saltBlockInAxialDir = Double.parseDouble((jTextFieldSaltAxialLocation.getText()).trim()) * _feetToMeters;
            _casing = 0.0;
            // Salt at 2956 ft and floor at 2456 ft give 900.9888 - 748.5888 = 152.4 m of salt
            // below the floor; a salt depth above the floor is refused.
            _saltBlockInAxialDir = saltBlockInAxialDir - _cavernFloor ;
            if (_saltBlockInAxialDir < 0.0 ) {
                JOptionPane.showMessageDialog(null,
                        " Cavern Floor cannot be below Salt Cavern Floor ",
                        "Error..", JOptionPane.ERROR_MESSAGE);
                jTextFieldSaltAxialLocation.requestFocus();
                return false;
            }
            _saltBlockInRadialDir = Double.parseDouble((jTextFieldSaltRadialLocation.getText()).trim()) * _feetToMeters;
            _casingRadius = Double.parseDouble((jTextFieldInitialBorehole.getText()).trim()) * 0.0254;
            
            if (_casing < 0.0 || _saltBlockInAxialDir < 0.0 || _saltBlockInRadialDir < 0.0) {
                JOptionPane.showMessageDialog(null,
                        " Extended Domain Values can not be Negative ",
                        "Error..", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,
                    "Please fill all fields.",
                    "Error..", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Runs last because findMinimumCavernRadius caps the minimum at _saltBlockInRadialDir,
        // which is read just above.
        return setSandiaInitialCavernRadius();
    }

    /**
     * File and Table need their data loaded beforehand. Both mark the cavern as not constant and
     * set _lowestR. File vectors are copied, and table values are copied into new vectors.
     * Constant only stores the bore-hole radius.
     */
    public boolean setSandiaInitialCavernRadius(){
        // set sandiaDataSet
        if( jRadioButtonCavernFromFile.isSelected() )
        {
                // fileRead reflects the latest file choice and is false if no file has been read.
                if( !fileRead ){
                    JOptionPane.showMessageDialog( null, " Enter Valid Data For Initial Borehole Radius ");
                    return false;
                }
                _sandiaDataSet._cavernX.removeAllElements();
                _sandiaDataSet._cavernR.removeAllElements();
                _sandiaDataSet._cavernX = new Vector();
                _sandiaDataSet._cavernR = new Vector();
                _sandiaDataSet._constantCavern = false;
                System.out.println("Constant cavern radius : "+_sandiaDataSet._constantCavern);
                // Copies into new vectors, so a later file read that clears cavernX does not empty
                // the data set.
                _sandiaDataSet._cavernX = new Vector(cavernX);
                _sandiaDataSet._cavernR = new Vector(cavernR);
                findMinimumCavernRadius();
                displayTableData( "Cavern radius given as file" );
        }
        if( jRadioButtonConstantCavern.isSelected() ){
            _sandiaDataSet._constantCavern = true;
            System.out.println("Constant cavern radius : "+_sandiaDataSet._constantCavern);
            _sandiaDataSet._initalBorehole = _casingRadius;
            System.out.println("Initial Borehole Radius is constant :"+_casingRadius);
        }
        if( jRadioButtonCavernFromTable.isSelected() ){
            // Without a dialog, or when its data is flagged invalid, the card cannot be left.
            if( null == _tableInputDialog || !_tableInputDialog._validData ){

                    JOptionPane.showMessageDialog( null, " Enter Valid Data For Initial Borehole Radius ");
                    return false;
            }

            _sandiaDataSet._cavernX.removeAllElements();
            _sandiaDataSet._cavernR.removeAllElements();
            _sandiaDataSet._cavernX = new Vector();
            _sandiaDataSet._cavernR = new Vector();
            _sandiaDataSet._constantCavern = false;
            System.out.println("Constant cavern radius : "+_sandiaDataSet._constantCavern);
            // cavernX and cavernR now refer to the table's own vectors; readTableData copies their
            // values into the data set's fresh vectors.
            cavernX = _tableInputDialog._data1;
            cavernR = _tableInputDialog._data2;
            readTableData();
            findMinimumCavernRadius();
            displayTableData( "Cavern radius given as Table" );
        }
        return true;
    }

    /**
     * Also copies the table's ground-level origin flag, which createInitialCavernShapeRegions uses
     * to shift depths by the cavern floor. It expects cavernX and cavernR to have the same length
     * and to hold Double values.
     */
    public void readTableData(){
         int siz = cavernX.size();
         double d1 = 0, d2,d3;
         _sandiaDataSet._originIsGround = _tableInputDialog._originIsGroundLevel;
         System.out.println("Origin is at ground level : "+_sandiaDataSet._originIsGround);
         for( int i = 0 ; i < siz ; i++ ){
             d2 = ( Double ) ( ( Double )cavernX.get(i) ).doubleValue();
             d3 = ( Double ) ( ( Double )cavernR.get(i) ).doubleValue();
             _sandiaDataSet._cavernX.add(new Double( d2 ));
             _sandiaDataSet._cavernR.add(new Double( d3 ));
         }
    }

    public void displayTableData( String s ){
         int siz = _sandiaDataSet._cavernX.size();
         double x, r;
         for( int i = 0 ; i < siz ; i++ ){
             x = ( Double ) ( ( Double )_sandiaDataSet._cavernX.get(i) ).doubleValue();
             r = ( Double ) ( ( Double )_sandiaDataSet._cavernR.get(i) ).doubleValue();
         }
    }

    /**
     * Bubble-sorts xlocation in place in ascending order, swapping the matching names entry with
     * each swap so the labels stay paired. [-24.08 In1, -100.28 Out1, -675.74 Oil1] becomes
     * [-675.74 Oil1, -100.28 Out1, -24.08 In1]. Equal values keep their order, since only a strict
     * less-than swaps.
     */
    public void sortXLocationNames( double[] xlocation , String[] names ){
        int n = xlocation.length;
        double[] temp = new double[n];
        double[] xloc = xlocation;
        double xtemp;
        String nametemp;
        for( int i = 0 ; i < n-1 ; i++ ){
            for( int j = 0 ; j < n-1-i ; j++ ){
                if( xloc[j+1] < xloc[j] ){
                    xtemp = xloc[j];
                    xloc[j] = xloc[j+1];
                    xloc[j+1] = xtemp;
                    nametemp = names[j];
                    names[j] = names[j+1];
                    names[j+1] = nametemp;
                }
            }
        }
    }

    /**
     * Copies the stage count, cavern extents and pipe radii in meters into the data set, then the
     * swap flag and negated metric locations of each of the _phase stages. _phaseValues and the
     * radio arrays must hold at least _phase entries. The controller's setInletOutletOilBlanketIJ
     * is called last, once all stage values are in place.
     */
    public void setSandiaDataSet(){
        _sandiaDataSet.setNumberOfPhases(_phase);
        _sandiaDataSet.setCavernDimensions(_cavernFloor,_saltBlockInAxialDir,_saltBlockInRadialDir);
        _sandiaDataSet.setInnerPipeDimensions(_innerPipeInnerRadius,_innerPipeOuterRadius);
        _sandiaDataSet.setOuterPipeDimensions(_outerPipeInnerRadius,_outerPipeOuterRadius);

        for( int k = 0 ; k < _phase ; k++ ){
            boolean swapFlag = _outletPipe[k].isSelected();
            _sandiaDataSet.setSwapFlag(k,swapFlag);

            PhaseInfo p = (PhaseInfo) _phaseValues.get(k);

            double inletLocation = -p._inletLocation * _feetToMeters;
            double outletLocation = -p._outletLocation * _feetToMeters;
            double oilLayerLocation = -p._oilLayerLocation * _feetToMeters;
            _sandiaDataSet.setInletOutletOilBlanket(k,inletLocation,outletLocation,oilLayerLocation);
        }
        _bgc.setInletOutletOilBlanketIJ();
    }

    /**
     * Emits four regions per stage. These are the inflow line at the inlet depth across the inner
     * pipe bore, and the inner pipe from the domain top down to the inlet. They also include the
     * outflow line at the outlet depth across the annulus between the pipes, and the outer pipe
     * from the top down to the outlet. When a stage's Outer pipe button is selected, the inlet and
     * outlet depths trade places and the pipe-phase names trade with them.
     */
    public void InletOutletRegions() {

        int noOfPhases = _phaseValues.size();
        int count = 0;
        double firstD = Double.parseDouble(String.valueOf(xCoords.get(0)));
        double temp = Double.parseDouble(String.valueOf(xCoords.get(0)));
        // Bounds are nudged by 0.01% so the boxes sit just inside or just past grid lines. For
        // negative x, 0.9999 moves toward the floor and 1.0001 moves away; -24.0792 × 0.9999 =
        // -24.07679.
        double plus = 1.0001;
        double minus = 0.9999;
        for (int i = 0; i < _phaseValues.size(); i++) {
            PhaseInfo p = (PhaseInfo) _phaseValues.get(i);
            double inletLocation = -_feetToMeters * p._inletLocation;
            double outletLocation = -_feetToMeters * p._outletLocation;
           
            // xmin equals xmax, so the flow region lies at a single axial position and spans only
            // radii.
            double xmin = inletLocation * minus;
            double xmax = inletLocation * minus;
            double ymin = 0.0;
            double ymax = _innerPipeInnerRadius * minus;
            // Prefixes 0 while i is under 10, so stage 1 gives INLET_FLOW_01.
            String num = "0";
            if (i >= 10) {
                num = "";
            }
            String name = "INLET_FLOW_" + num + (i + 1);
            if (_outletPipe[i].isSelected()) // swaps the flag value
            {
                xmin = outletLocation * minus;
                xmax = outletLocation * minus;
                name = "OUTLET_FLOW_" + num + (i + 1);
            }
            sandiaRegionCreate(xmin, ymin, xmax, ymax, name);
            xmin = temp * minus;
            xmax = inletLocation * plus;
            ymin = 0.0;
            ymax = _innerPipeOuterRadius * minus;
            name = "INNER_PIPE_PHASE_" + num + (i + 1);
            if (_outletPipe[i].isSelected()) // swaps the flag value
            {
                xmin = firstD * minus;
                xmax = outletLocation * plus;
                name = "OUTER_PIPE_PHASE_" + num + (i + 1);
            }
            sandiaRegionCreate(xmin, ymin, xmax, ymax, name);
            xmax = outletLocation * minus;
            xmin = outletLocation * minus;
            ymin = _innerPipeOuterRadius * plus;
            ymax = _outerPipeInnerRadius * minus;
            name = "OUTLET_FLOW_" + num + (i + 1);
            if (_outletPipe[i].isSelected()) // swaps the flag value
            {
                xmin = inletLocation * minus;
                xmax = inletLocation * minus;
                name = "INLET_FLOW_" + num + (i + 1);
            }
            sandiaRegionCreate(xmin, ymin, xmax, ymax, name);
            xmin = temp * minus;
            xmax = outletLocation * plus;
            ymin = _innerPipeOuterRadius * plus;
            ymax = _outerPipeOuterRadius * minus;
            name = "OUTER_PIPE_PHASE_" + num + (i + 1);
            if (_outletPipe[i].isSelected()) // swaps the flag value
            {
                xmin = firstD * minus;
                xmax = inletLocation * plus;
                name = "INNER_PIPE_PHASE_" + num + (i + 1);
            }
            sandiaRegionCreate(xmin, ymin, xmax, ymax, name);

        }

    }

    /**
     * Emits salt below the floor, salt above the floor beside the cavern, the oil cap above the
     * highest oil blanket, and an OIL region for each other stage. When the radius comes from a
     * file or table, it also adds the cavern outline. The salt names carry a 2 suffix when the
     * cavern is not constant.
     */
    public void SaltAndOilBlocks() {
        double plus = 1.0001;
        double minus = 0.9999;
        if (_saltBlockInAxialDir > 0.0 ) {
            // Starts just below the floor at one thousandth of the salt depth, 152.4 / 1000 =
            // 0.1524 m with the defaults, and reaches the salt bottom across the full radius.
            double xmin = _saltBlockInAxialDir / 1000.0;
            double xmax = _saltBlockInAxialDir;
            double ymin = 0.0;
            double ymax = _saltBlockInRadialDir;
            if (jRadioButtonConstantCavern.isSelected()) {
                sandiaRegionCreate(xmin, ymin, xmax, ymax, "SALT_BELOW_FLOOR");
            } else {
                sandiaRegionCreate(xmin, ymin, xmax, ymax, "SALT_BELOW_FLOOR2");
            }
        }
        double xl[] = new double[(_phaseValues.size() + 2)];
        int count = 0;
        xl[count] = _saltBlockInAxialDir;
        count++;
        // Starts at 0.0, so only oil layers above the floor move it; the default oil at 2217 ft
        // gives -675.7416.
        lastOilLayer = 0.0;
        for (int i = 0; i < _phaseValues.size(); i++) {
            PhaseInfo p = (PhaseInfo) _phaseValues.get(i);
            xl[count] = -_feetToMeters * p._oilLayerLocation;
            if( xl[count] < lastOilLayer )
                lastOilLayer = xl[count];
            count++;
        }

        xl[count] = Double.parseDouble(String.valueOf(xCoords.get(0)));
        count++;
        Arrays.sort(xl);

        int store = 0;
        int noOfPhases = _phaseValues.size();
        double lowest = xl[store] * minus;
        double maxi = 0.0;
        double ymin = 0.0;
        // For a constant cavern, the salt beside the cavern starts outside the borehole; otherwise
        // it starts outside the smallest profile radius. The defaults give 0.474726 × 1.0001 =
        // 0.474773 m.
        if( jRadioButtonConstantCavern.isSelected() )
            ymin = _casingRadius* plus;
        else
            ymin = _sandiaDataSet._lowestR* plus;
        double ymax = _saltBlockInRadialDir;
        double saltXmin = lastOilLayer* minus;

        if (jRadioButtonConstantCavern.isSelected()) {
            // Spans from just below the highest oil blanket down to the floor at 0.0.
            sandiaRegionCreate(saltXmin, ymin, maxi, ymax, "SALT_ABOVE_FLOOR");
        } else {
            sandiaRegionCreate(saltXmin, ymin, maxi, ymax, "SALT_ABOVE_FLOOR2");
        }

        double dumy1 = Double.parseDouble(String.valueOf(xCoords.get(0)));
        maxi = lastOilLayer * plus;
        ymin = _outerPipeOuterRadius*plus;
        ymax = _saltBlockInRadialDir*minus;
        // The oil cap runs from the domain top to just past the highest oil blanket, between the
        // outer pipe and the salt radius.
        sandiaRegionCreate( dumy1,ymin,maxi,ymax, "Oil_Cap");

// An oil region is created for each stage whose oil layer lies below the highest one.
        for( int i = 0 ; i < noOfPhases ; i++ )
        {
            PhaseInfo p = (PhaseInfo) _phaseValues.get(i);
            // The stage holding the highest blanket gets no OIL region and a false _locateFluid
            // flag. Every other stage gets a region from the highest blanket down to its own
            // blanket. The equality test compares values computed by the same expression from the
            // same field.
            maxi = -_feetToMeters * p._oilLayerLocation;
            if( maxi == lastOilLayer )
            {
                _sandiaDataSet._locateFluid[i] = false;
            } else {
            ymin = _outerPipeOuterRadius*plus;
            ymax = _saltBlockInRadialDir*minus;
            _sandiaDataSet._locateFluid[i] = true;
            double lastPhaseLocation = lastOilLayer*minus;
            sandiaRegionCreate(  lastPhaseLocation,ymin,maxi*plus,ymax, "OIL"+(i+1));
            }
        }

        // The outline region's command string goes into both command lists, whereas
        // sandiaRegionCreate writes only to the IJK list.
        if( jRadioButtonCavernFromFile.isSelected() || jRadioButtonCavernFromTable.isSelected() ){
            String name = createInitialCavernShapeRegions();
            _sandiaDataSet._locateCommandsIJK.add(new String(name));
            _sandiaDataSet._locateCommandsCoor.add(new String(name));
        }

    }

    /**
     * Produces the same four regions per stage as InletOutletRegions, but without the inner/outer
     * pipe swap. The inflow always crosses the inner bore at the inlet depth, and the outflow
     * always crosses the annulus at the outlet depth.
     */
    public void InletOutletRegionsUniformGrid() {

        int noOfPhases = _phaseValues.size();
        int count = 0;
        double firstD = Double.parseDouble(String.valueOf(xCoords.get(0)));
        double temp = Double.parseDouble(String.valueOf(xCoords.get(0)));
        double plus = 1.0001;
        double minus = 0.9999;
        for (int i = 0; i < _phaseValues.size(); i++) {
            PhaseInfo p = (PhaseInfo) _phaseValues.get(i);
            double inletLocation = -_feetToMeters * p._inletLocation;
            double outletLocation = -_feetToMeters * p._outletLocation;
           
            double xmin = inletLocation * minus;
            double xmax = inletLocation * minus;
            double ymin = 0.0;
            double ymax = _innerPipeInnerRadius * minus;
            String num = "0";
            if (i >= 10) {
                num = "";
            }
            String name = "INLET_FLOW_" + num + (i + 1);
            sandiaRegionCreate(xmin, ymin, xmax, ymax, name);
            xmin = temp * minus;
            xmax = inletLocation * plus;
            ymin = 0.0;
            ymax = _innerPipeOuterRadius * minus;
            name = "INNER_PIPE_PHASE_" + num + (i + 1);
            sandiaRegionCreate(xmin, ymin, xmax, ymax, name);
            xmax = outletLocation * minus;
            xmin = outletLocation * minus;
            ymin = _innerPipeOuterRadius * plus;
            ymax = _outerPipeInnerRadius * minus;
            name = "OUTLET_FLOW_" + num + (i + 1);
            sandiaRegionCreate(xmin, ymin, xmax, ymax, name);
            xmin = temp * minus;
            xmax = outletLocation * plus;
            ymin = _innerPipeOuterRadius * plus;
            ymax = _outerPipeOuterRadius * minus;
            name = "OUTER_PIPE_PHASE_" + num + (i + 1);
            sandiaRegionCreate(xmin, ymin, xmax, ymax, name);

        }

    }

    public void SaltAndOilBlocksUniformGrid() {
        double plus = 1.0001;
        double minus = 0.9999;

        // One uniform cell size in each direction, from the full axial span and the salt radius
        // divided by the counts that createUniformGrid stored. The defaults give (152.4 +
        // 748.5888) / 100 = 9.009888 m and 30.48 / 100 = 0.3048 m.
        double delX = Math.abs(this._saltBlockInAxialDir+_cavernFloor)/_sandiaDataSet._iCells;
        double delY = this._saltBlockInRadialDir/_sandiaDataSet._jCells;
        System.out.println("X cell size = "+delX);
        System.out.println("Y cell size = "+delY);

        if (_saltBlockInAxialDir > 0.0 ) {
            // Each box edge is shifted by one cell compared with the clustered version, so the
            // region starts in the next row of cells.
            double xmin = _saltBlockInAxialDir / 1000.0 + delX;
            double xmax = _saltBlockInAxialDir;
            double ymin = 0.0;
            double ymax = _saltBlockInRadialDir;
            if (jRadioButtonConstantCavern.isSelected()) {
                sandiaRegionCreate(xmin, ymin, xmax, ymax, "SALT_BELOW_FLOOR");
            } else {
                sandiaRegionCreate(xmin, ymin, xmax, ymax, "SALT_BELOW_FLOOR2");
            }
        }
        double xl[]= new double[(_phaseValues.size() + 2)];
        int count = 0;
        xl[count] = _saltBlockInAxialDir;
        count++;
        lastOilLayer = 0.0;
        for (int i = 0; i < _phaseValues.size(); i++) {
            PhaseInfo p = (PhaseInfo) _phaseValues.get(i);
            xl[count] = -_feetToMeters * p._oilLayerLocation;
            if( xl[count] < lastOilLayer )
                lastOilLayer = xl[count];
            count++;
        }

        xl[count] = Double.parseDouble(String.valueOf(xCoords.get(0)));
        count++;
        Arrays.sort(xl);

        int store = 0;
        int noOfPhases = _phaseValues.size();
        double lowest = xl[store] * minus;
        double maxi = 0.0;
        double ymin = 0.0;
        if( jRadioButtonConstantCavern.isSelected() )
            ymin = _casingRadius* plus;
        else
            ymin = _sandiaDataSet._lowestR* plus;
        // Keeps at least two radial cells between the axis and the salt region; 0.474773 < 0.6096,
        // so ymin rises to 2 × 1.0001 × 0.3048 = 0.609661 m.
        if( ymin < 2*delY )
            ymin = 2*plus*delY;
        double ymax = _saltBlockInRadialDir;

        double saltXmin = lastOilLayer* minus+1*delX;

        if (jRadioButtonConstantCavern.isSelected()) {
            sandiaRegionCreate(saltXmin, ymin, maxi, ymax, "SALT_ABOVE_FLOOR");
        } else {
            sandiaRegionCreate(saltXmin, ymin, maxi, ymax, "SALT_ABOVE_FLOOR2");
        }

        double dumy1 = Double.parseDouble(String.valueOf(xCoords.get(0)));
        maxi = lastOilLayer * plus;
        ymin = _outerPipeOuterRadius*plus+1*delY;
        ymax = _saltBlockInRadialDir*minus;
        sandiaRegionCreate( dumy1,ymin,maxi,ymax, "Oil_Cap");

// An oil region is created for each stage whose oil layer lies below the highest one.
        for( int i = 0 ; i < noOfPhases ; i++ )
        {
            PhaseInfo p = (PhaseInfo) _phaseValues.get(i);
            maxi = -_feetToMeters * p._oilLayerLocation;
            if( maxi == lastOilLayer )
            {
                _sandiaDataSet._locateFluid[i] = false;
            } else {
            ymin = _outerPipeOuterRadius*plus+1*delY;
            ymax = _saltBlockInRadialDir*minus;
            _sandiaDataSet._locateFluid[i] = true;
            double lastPhaseLocation = lastOilLayer*minus+1*delX;
            System.out.println("OIL" + (i + 1) + " : " + lastPhaseLocation);
            sandiaRegionCreate(  lastPhaseLocation,ymin,maxi*plus,ymax, "OIL"+(i+1));
            }
        }

        if( jRadioButtonCavernFromFile.isSelected() || jRadioButtonCavernFromTable.isSelected() ){
            String name = createInitialCavernShapeRegions();
            _sandiaDataSet._locateCommandsIJK.add(new String(name));
            _sandiaDataSet._locateCommandsCoor.add(new String(name));
        }

    }

    /**
     * Takes the corners as (xmin, ymin, xmax, ymax) and reorders them for makeRegions, which
     * expects both x bounds first. Only the IJK command list receives the result.
     */
    public void sandiaRegionCreate(double xmin, double ymin, double xmax, double ymax, String name) {

        String szNode = "";
        String szIJK = "";
        szIJK = makeRegions(xmin, xmax, ymin, ymax, name);
        _sandiaDataSet._locateCommandsIJK.add(new String(szIJK));
    }

    /**
     * Builds a closed polygon from the stored profile by clamping each point to the domain and
     * adding closing points along the axis and floor. The controller then turns the cells inside
     * it into a region named INITIAL_CAVERN_SHAPE.
     */
    public String createInitialCavernShapeRegions(){

        // x and r from cavernX and cavernR
        String name = "INITIAL_CAVERN_SHAPE";
        int xSize = _sandiaDataSet._cavernX.size();
        Vector xx = new Vector();
        Vector rr = new Vector();
        double temp_x,temp_r;
        for( int i = 0 ; i < xSize ; i++){
            temp_x = ((Double)_sandiaDataSet._cavernX.get(i)).doubleValue();
            temp_r = ((Double)_sandiaDataSet._cavernR.get(i)).doubleValue();
            // Ground-referenced data is shifted by the floor depth, so x is measured from the
            // cavern floor like the grid.
            if( _sandiaDataSet._originIsGround )
                temp_x -= _cavernFloor;
            // Radii are kept between the smallest profile radius and the salt radius, and depths
            // between the domain top and the salt bottom.
            if( temp_r < _sandiaDataSet._lowestR )
                temp_r = _sandiaDataSet._lowestR;
            if( temp_r > _saltBlockInRadialDir )
                temp_r = _saltBlockInRadialDir;
            if( temp_x > _saltBlockInAxialDir )
                temp_x = _saltBlockInAxialDir;
            if( temp_x < -_cavernFloor )
                temp_x = -_cavernFloor;
            xx.add( new Double(temp_x));
            rr.add( new Double(temp_r));
            System.out.println( "X = "+ temp_x +", R = "+temp_r );
        }
        // The 1e-6 offsets keep the closing points just inside the first and last profile depths.
        double firstX = ((Double)xx.get(0)).doubleValue()+1.e-6;
        double lastX = ((Double)xx.lastElement()).doubleValue()-1.e-6;
        double firstR;
        // If the profile ends below the floor, the polygon closes to the axis at that depth, runs
        // up the axis to just below the floor, and goes back out to the smallest radius. Otherwise
        // it steps in to the smallest radius at the last depth. Points (-100, 5), (0, 8), (10, 6)
        // with smallest radius 5 add (9.999999, 0), (1e-6, 0) and (1e-6, 5), then (-99.999999, 5).
        if( lastX > 0.0 ){
            firstR = 0.0;
            xx.add( new Double(lastX));
            rr.add( new Double(firstR));
            System.out.println( "X = "+ lastX +", R = "+firstR );
            xx.add( new Double(1.e-6));
            rr.add( new Double(0.0));
            System.out.println( "X = "+ 1.e-6 +", R = 0.0" );
            xx.add( new Double(1.e-6));
            rr.add( new Double(_sandiaDataSet._lowestR));
            System.out.println( "X = "+ 1.e-6 +", R = "+_sandiaDataSet._lowestR );

        }else{
            xx.add( new Double(lastX));
            rr.add( new Double(_sandiaDataSet._lowestR));
            System.out.println( "X = "+ lastX +", R = "+_sandiaDataSet._lowestR );
        }
        // The closing point at the first depth lies on the axis when that depth is below the
        // floor, and at the smallest radius otherwise.
        xx.add( new Double(firstX));
        if( firstX > 0.0 )
            firstR = 0.0;
        else
            firstR = _sandiaDataSet._lowestR;
        rr.add( new Double(firstR));
        System.out.println( "X = "+ firstX +", R = "+firstR );
        int size = xx.size();
        double[] px = new double[size];
        double[] py = new double[size];
        double x,r;
        for( int i = 0 ; i < size ; i++ ){
            x = ((Double)xx.get(i)).doubleValue();
            r = ((Double)rr.get(i)).doubleValue();
            px[i] = x;
            py[i] = r;
        }

// Select and fill all cells inside the polygonal region.
        return _bgc.createRegionFromCellsInsidePolygon( px , py , name );
    }

    /**
     * Finds the stage whose field gained focus and re-picks its inlet-pipe radio from the typed
     * depths. focusLost does the same, so leaving a field after typing updates the choice.
     */
    public void focusGained(FocusEvent e) {
        JTextField jt = (JTextField) e.getSource();
        int phase = -1;
        for (int i = 0; i < _phase; i++) {
            if ((jt.getName() == inletLoc[i].getName()) || (jt.getName() == outletloc[i].getName()) || (jt.getName() == oillayerLoc[i].getName())) {
                phase = i;
            }
        }
        if (phase != -1) {
            setInletOuletLocation(phase);
        }
    }

    public void focusLost(FocusEvent e) {
        JTextField jt = (JTextField) e.getSource();
        int phase = -1;
        for (int i = 0; i < _phase; i++) {
            if ((jt.getName() == inletLoc[i].getName()) || (jt.getName() == outletloc[i].getName()) || (jt.getName() == oillayerLoc[i].getName())) {
                phase = i;
            }
        }
        if (phase != -1) {
            setInletOuletLocation(phase);
        }
    }

    /**
     * Picks the pipe for the inlet from the depths: an inlet higher above the floor than the
     * outlet selects Outer pipe, and otherwise Inner pipe is selected, including for equal depths.
     * A blank field leaves the choice unchanged. Inlet 236 with outlet 2017 selects Inner pipe.
     */
    public void setInletOuletLocation(int i) {
        if ((inletLoc[i].getText().trim().length() != 0) && (outletloc[i].getText().trim().length() != 0)) {

            if (Double.parseDouble(inletLoc[i].getText().trim()) > Double.parseDouble(outletloc[i].getText().trim())) {
                _outletPipe[i].setSelected(true);
            } else {
                _inletPipe[i].setSelected(true);
            }
        } else {
            return;
        }
    }

    public boolean readCavernShapeFromFile( String name ){

            if( null != cavernX ){
                cavernX.removeAllElements();
                cavernR.removeAllElements();
            }
            // Fresh vectors are created before the read, so a failed read leaves an empty profile
            // rather than the previous file's points.
            cavernX = new Vector();
            cavernR = new Vector();
            final java.lang.String separators = ", ";
            double d1,d2;
            System.out.println("\n\nReading file data for initial cavern shape \n\n");
        BufferedReader d = null;
        try{
                d = new BufferedReader( new FileReader(name));
                String string = "";
                while ((string = d.readLine()) != null) {
                    StringTokenizer st = new StringTokenizer(string,
                        separators);
                    int tokens = st.countTokens();
                    if (tokens < 2) {
                        continue;
                    }
                    d1 = Double.parseDouble(st.nextToken())*0.3048;
                    d2 = Double.parseDouble(st.nextToken())*0.3048;
                    cavernX.add(new Double(d1));
                    cavernR.add(new Double(d2));
                    System.out.println("X = "+ d1 +", R = "+d2);
                }
            }
            catch (FileNotFoundException fne) {
                System.out.println("File not found");
                return false;
            }
            catch (IOException e) {
                System.out.println("IO error");
                return false;
            }
            finally {
                // Closes the reader on every path, including the early returns from the catch
                // blocks.
                IOUtilities.closeQuietly(d);
            }
        _sandiaDataSet._originIsGround = false;
        System.out.println("File read successfully");
        return true;
    }

    /**
     * Starts from the salt radius, so the result never exceeds it and an empty profile yields the
     * salt radius. Radii of 5, 8 and 6 with a 30.48 m salt radius give 5.
     */
    public void findMinimumCavernRadius(){
        double min_val = _saltBlockInRadialDir;
        int temp = _sandiaDataSet._cavernR.size();
        for( int i = 0 ; i < temp ; i++ ){
            double temp_val = ( ((Double)(_sandiaDataSet._cavernR.get(i))).doubleValue() );
            if( temp_val < min_val )
                min_val = temp_val;
        }
        _sandiaDataSet._lowestR = min_val;
        System.out.println(" lowest r = "+_sandiaDataSet._lowestR);
    }
    
}
