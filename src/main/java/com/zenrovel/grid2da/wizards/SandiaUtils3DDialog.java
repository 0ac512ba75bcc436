/*
 * Collects a salt cavern's depth and radius, the two pipes' radii, and each stage's inlet, outlet
 * and oil-blanket height through five cards, converts feet and inches to meters, and turns them
 * into axial (xCoords) and radial (yCoords) grid lines for a 3D grid. Next moves through card4,
 * card5, card3, card1 and card2, and Back reverses that path. Next validates card3 and card1
 * before leaving them, and checkCard3 must run before checkData and getPhaseData because they
 * compare against the borehole radius and cavern floor it stores. Finish builds the lines, then
 * has BfcGuiController generate the grid, mark named LOCATE regions and sweep it through 360
 * degrees. Axial positions put 0 at the cavern floor, negative values above it up to minus the
 * floor depth, and positive values into the salt below.
 */
package com.zenrovel.grid2da.wizards;

import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.custom.sandia.wizard.TableInputDialog;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.OutputFormat;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Implements FocusListener for the stage text fields created in displayPhases1, so entering or
 * leaving an inlet or outlet field re-derives that stage's inner/outer pipe choice through
 * setInletOuletLocation.
 */
public class SandiaUtils3DDialog extends javax.swing.JDialog implements FocusListener {

    OutputFormat _of = new com.zenrovel.utils.OutputFormat();
    /**
     * Feet-to-meter factor used for every depth, salt size and stage height typed in feet; pipe
     * and borehole inputs typed in inches use 0.0254 instead. Example: the default cavern floor of
     * 2456 ft becomes 748.5888 m. A stage inlet at 79 ft becomes 24.0792 m, stored as -24.0792
     * because heights above the floor are negative on the axial axis.
     */
    private double _feetToMeters = .3048;

    //No of Phases 
    private int _phase = 0; 
//=================related to Pipe Geometrical Data======================
    //Inputted Data
    private double _innerPipeInnerRadius, _innerPipeOuterRadius, _outerPipeInnerRadius,
            _outerPipeOuterRadius, _casingRadius = 0, _innerPipeThickness = 0, _outerPipeThickness = 0;

    //Geometrical Data
    private double _casing, max_new, _cavernFloor, _initalBorehole,
           _saltBlockInAxialDir, _saltBlockInRadialDir;

    //This is grid related data we need this to get nodes
    Vector xCoords = new Vector();
    /**
     * Radial grid lines in meters as Double values, starting at the axis 0 and then the pipe,
     * borehole and salt radii in the order Finish adds them. xCoords just above holds the axial
     * lines in the same form, ascending from the top of the domain. getXC, getYC,
     * createDefaultGrid and the region builders all read these vectors by index.
     */
    Vector yCoords = new Vector();
    /**
     * One PhaseInfo per stage in stage order, refilled from the stage fields by getPhaseValues.
     * Entry i must line up with row i of inletLoc and _outletPipe, because setSandiaDataSet and
     * the region builders pair them by index.
     */
    private Vector _phaseValues = new Vector();
    private int _numberOfPanels;
    Vector yCoords1 = new Vector();
    /**
     * Labels that run parallel to the grid lines: _xNames[k] names xCoords[k], while _yNames[k]
     * names yCoords[k + 1], because the axis line at radius 0 gets no name. Slots that Finish does
     * not fill stay null.
     */
    String[] _xNames, _yNames;

 
    /**
     * Inlet, outlet and oil-blanket fields of each stage row, in feet above the cavern floor;
     * index i is "Stage i+1". displayPhases1 replaces all three arrays whenever the stage count
     * changes. Each field carries a name such as inlet1, outlet1 or oil1, which the focus handlers
     * match on.
     */
    javax.swing.JTextField[] inletLoc;
    javax.swing.JTextField[] outletloc;
    javax.swing.JTextField[] oillayerLoc;
    /**
     * Highest oil-blanket position in meters, that is, the most negative axial value over all
     * stages, or 0 if no stage has a negative one. The salt-and-oil builders set it and use it as
     * the boundary between the oil cap above and the salt and lower oil layers below.
     */
    double lastOilLayer;
    /**
     * One group per stage pairing _inletPipe[i] with _outletPipe[i], so only one of the two can be
     * selected. A selected _outletPipe[i] marks the stage's inlet as lying in the outer pipe.
     * setSandiaDataSet passes it on as the swap flag, and InletOutletRegions uses it to swap the
     * inlet and outlet region names.
     */
    ButtonGroup[] _inletOutletGroup;
 
    /**
     * Initial cavern profile as pairs of axial position and radius; index i of cavernX and cavernR
     * belongs to the same point. readCavernShapeFromFile fills them in meters, and the Table
     * option points them at the table dialog's two columns.
     */
    public Vector cavernX;
    public Vector cavernR;
    public SandiaDataSet _sandiaDataSet;
    /**
     * Modeless table for the cavern profile. Each press of the Table button disposes the previous
     * one and opens a new one. Leaving card3 with the Table option requires this dialog to exist
     * and to report _validData.
     */
    public TableInputDialog _tableInputDialog;
    /**
     * True only if the most recently chosen profile file was read without error; cancelling the
     * file chooser leaves it unchanged. setSandiaInitialCavernRadius refuses to leave card3 with
     * the File option while it is false.
     */
    boolean fileRead;
    /**
     * Cumulative cell index at each grid line: iCells[k] cells lie between xCoords[0] and
     * xCoords[k], and jCells does the same radially. Both start at 0 and stay null until Finish
     * builds a grid. The default one-stage input gives iCells 0, 1, 33, 38, 40, 50.
     */
    int[] iCells, jCells;
    String[] xl;
    String[] yl;

    public int getNoPhases() {
        return _phase;
    }

    public void setNoPhases(int no) {
        _phase = no;
    }

    
    public double getInnerPipeInnerRadius() {
        return _innerPipeInnerRadius;
    }

    
 
    public com.zenrovel.custom.sandia.SandiaDataSet getSandiaDataSet() {
        return _sandiaDataSet;
    }

    /**
     * Both constructors keep the controller that Finish, Cancel and the region builders call, then
     * build the dialog through init. The dialog starts hidden, so the caller decides when to show
     * it.
     */
    public SandiaUtils3DDialog(java.awt.Frame parent, boolean modal, com.zenrovel.grid2da.gui.BfcGuiController bgc) {
        super(parent, modal);
        _bgc = bgc;
        init();
    }

    public SandiaUtils3DDialog(java.awt.Dialog parent, boolean modal, com.zenrovel.grid2da.gui.BfcGuiController bgc) {
        super(parent, modal);
        _bgc = bgc;
        init();
    }

 
    /**
     * Builds the components and disables Back and Finish for the opening card. It makes Next the
     * button that Enter presses, sizes the dialog with pack, and starts an empty SandiaDataSet
     * that the later cards fill.
     */
    private void init(){
        initComponents();
        this.jButtonFinish.setEnabled(false);
        cardLayout = (java.awt.CardLayout) this.cardPanel.getLayout();
        jButtonBack.setEnabled(false);
        this.getRootPane().setDefaultButton(jButtonNext);
        this.pack();
        java.awt.Dimension sd = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension d = this.getSize();
        // Centres the packed dialog using integer halves of the leftover screen space. Example: a
        // 725 x 560 dialog on a 1920 x 1080 screen is placed at (597, 260).
        setLocation((sd.width - d.width)/2, (sd.height - d.height)/2);
        _sandiaDataSet = new SandiaDataSet();
        this.setVisible(false);
    }
    
    /**
     * Copies the axial lines into a primitive array by parsing each element's string form; the
     * values are meters with 0 at the cavern floor. The array is empty until Finish has built the
     * lines.
     */
    public double[] getXC(){
        double[] c = new double[xCoords.size()];
        for(int i=0; i < xCoords.size(); i++){
            c[i] = Double.parseDouble(xCoords.get(i).toString());
        }
        return c;
    }
    
    /**
     * Radial counterpart of getXC: meters from the axis, in the order Finish added them, and empty
     * before Finish.
     */
    public double[] getYC(){
        double[] c = new double[yCoords.size()];
        for(int i=0; i < yCoords.size(); i++){
            c[i] = Double.parseDouble(yCoords.get(i).toString());
        }
        return c;
    }
    
    /**
     * Null until createDefaultGrid or createUniformGrid has run; the iCells field describes what
     * each entry counts.
     */
    public int[] getICells(){
        return iCells;
    }
    
    public int[] getJCells(){
        return jCells;
    }


    public String[] getXNames(){
        return _xNames;
    }
    
    public String[] getYNames(){
        return _yNames;
    }
 
    /**
     * old is the stage count that displayPhases1 last laid out. While it is 0 no stage rows exist,
     * and a later call rebuilds the rows only when the count differs from it.
     */
    JTable jTable1 = null;
    int old = 0;
    /**
     * Per-stage radio buttons for where the inlet sits, Inner pipe or Outer pipe. They are built
     * with the stage rows and grouped in pairs by _inletOutletGroup.
     */
    javax.swing.JRadioButton[] _inletPipe, _outletPipe;

    /**
     * Creates every component and adds the five cards to cardPanel in the order card4, card3,
     * card1, card2, card5. Navigation chooses cards by these names, not by this order, and each
     * button forwards to its handler method.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroupIgnoreInclude = new javax.swing.ButtonGroup();
        buttonGroupCavernRadius = new javax.swing.ButtonGroup();
        buttonGroupProjectDimension = new javax.swing.ButtonGroup();
        buttonGroupUniformClusteredGrid = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jCheckBoxShowSandiaSchematic = new javax.swing.JCheckBox();
        jButtonBack = new javax.swing.JButton();
        jButtonNext = new javax.swing.JButton();
        jButtonFinish = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        cardPanel = new javax.swing.JPanel();
        jPanelSandiaSchematic = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jPanelCasingSaltBlocks = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jTextFieldSaltAxialLocation = new javax.swing.JTextField();
        jTextFieldSaltRadialLocation = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabelCavernFloorLocation = new javax.swing.JLabel();
        jTextFieldCavernFloorLocation = new javax.swing.JTextField();
        jLabelCavernFloorLocation1 = new javax.swing.JLabel();
        jTextFieldInitialBorehole = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        jRadioButtonConstantCavern = new javax.swing.JRadioButton();
        jRadioButtonCavernFromFile = new javax.swing.JRadioButton();
        jButtonCavernFromFile = new javax.swing.JButton();
        jRadioButtonCavernFromTable = new javax.swing.JRadioButton();
        jButtonCavernFromTable = new javax.swing.JButton();
        jLabel22 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jRadioButtonClusteredGrid = new javax.swing.JRadioButton();
        jRadioButtonUniformGrid = new javax.swing.JRadioButton();
        jPanelPipesDimn = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldInnerPipeIR = new javax.swing.JTextField();
        jTextFieldInnerPipeThickness = new javax.swing.JTextField();
        jTextFieldOuterPipeIR = new javax.swing.JTextField();
        jTextFieldOuterPipeThickness = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        jTextFieldNumberOfPhases = new javax.swing.JTextField();
        jRadioButtonIgnore = new javax.swing.JRadioButton();
        jRadioButtonInclude = new javax.swing.JRadioButton();
        jLabel8 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        jPanelInletOutletBlock = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanelPhasesData = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jCheckBoxLocateIJK = new javax.swing.JCheckBox();
        jLabel14 = new javax.swing.JLabel();
        jPanelSandia2DSchematic = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();

        setTitle("Sandia Solution Mining Wizard (3D)");
        // DO_NOTHING_ON_CLOSE leaves the window's close box entirely to closeDialog, through the
        // listener registered next, which hides and disposes the dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jCheckBoxShowSandiaSchematic.setText("Show schematic");
        jCheckBoxShowSandiaSchematic.setName("jCheckBoxShowSandiaSchematic");
        // Starts disabled; Next enables it on leaving the opening schematic card, after which it
        // can flip back to that schematic and return.
        jCheckBoxShowSandiaSchematic.setEnabled(false);
        jCheckBoxShowSandiaSchematic.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxShowSandiaSchematicActionPerformed(evt);
            }
        });

        jPanel3.add(jCheckBoxShowSandiaSchematic);

        jButtonBack.setText("<   Back");
        jButtonBack.setName("jButtonBack");
        jButtonBack.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonBack);

        jButtonNext.setText("Next  >");
        jButtonNext.setName("jButtonNext");
        jButtonNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonNext);

        jButtonFinish.setText("Finish");
        jButtonFinish.setName("jButtonFinish");
        jButtonFinish.setEnabled(false);
        jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFinishActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonFinish);

        jButtonCancel.setText("Cancel");
        jButtonCancel.setName("jButtonCancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonCancel);

        getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel2.setPreferredSize(new java.awt.Dimension(725, 525));
        cardPanel.setLayout(new java.awt.CardLayout());

        cardPanel.setPreferredSize(new java.awt.Dimension(1825, 520));
        jPanelSandiaSchematic.setBorder(new javax.swing.border.TitledBorder("Sandia Schematic"));
        jPanelSandiaSchematic.setPreferredSize(new java.awt.Dimension(1825, 500));
        jLabel13.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel13.setText("<html><center><font face=\"arial\" size=4><b>This Wizard generates a 3D Grid. To solve a 2D, Axi-symmetric problem, <br>Press Cancel to go back and choose the 2D Cylindrical option.</b></font></center></html>");
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel13.setPreferredSize(new java.awt.Dimension(1116, 50));
        jPanelSandiaSchematic.add(jLabel13);

        jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/custom/sandia/sandia_3d_schematic.png")));
        jLabel4.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelSandiaSchematic.add(jLabel4);

        // card4 is the first card added, so the CardLayout shows the 3D schematic when the dialog
        // opens.
        cardPanel.add(jPanelSandiaSchematic, "card4");

        jPanelCasingSaltBlocks.setLayout(new java.awt.GridBagLayout());

        jPanelCasingSaltBlocks.setBorder(new javax.swing.border.TitledBorder("Dimensions of Salt Cavern"));
        jLabel11.setText("Depth of Salt Domain");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jLabel11, gridBagConstraints);

        jLabel12.setText("Radius of Salt Domain");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jLabel12, gridBagConstraints);

        jTextFieldSaltAxialLocation.setColumns(10);
        // setDocument comes before setText because a new document replaces the field's content; in
        // the other order the default value would not appear.
        jTextFieldSaltAxialLocation.setDocument(new DoubleDocument());
        // Default salt domain: 2956 ft deep and, on the next field, 100 ft in radius. With the
        // default 2456 ft cavern floor, checkCard3 derives (2956 - 2456) x 0.3048 = 152.4 m of
        // salt below the floor and a radius of 30.48 m.
        jTextFieldSaltAxialLocation.setText("2956");
        jTextFieldSaltAxialLocation.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jTextFieldSaltAxialLocation, gridBagConstraints);

        jTextFieldSaltRadialLocation.setColumns(10);
        jTextFieldSaltRadialLocation.setDocument(new DoubleDocument());
        jTextFieldSaltRadialLocation.setText("100");
        jTextFieldSaltRadialLocation.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jTextFieldSaltRadialLocation, gridBagConstraints);

        jLabel23.setText("feet");
        jLabel23.setForeground(new java.awt.Color(0, 0, 224));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jLabel23, gridBagConstraints);

        jLabel24.setText("feet");
        jLabel24.setForeground(new java.awt.Color(0, 0, 224));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jLabel24, gridBagConstraints);

        jLabelCavernFloorLocation.setText("Location of Cavern Floor from top");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jLabelCavernFloorLocation, gridBagConstraints);

        // This field has no DoubleDocument, so any text can be typed. checkCard3 parses it and
        // reports anything non-numeric through its general "Please fill all fields" message.
        jTextFieldCavernFloorLocation.setText("2456");
        jTextFieldCavernFloorLocation.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jTextFieldCavernFloorLocation, gridBagConstraints);

        jLabelCavernFloorLocation1.setText("Initial Cavern radius");
        jLabelCavernFloorLocation1.setForeground(new java.awt.Color(200, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jLabelCavernFloorLocation1, gridBagConstraints);

        // Placed on the same row as the Constant radio button (gridy 5), because only that option
        // uses this radius; the default 18.69 in is 0.474726 m. The File and Table options make
        // the field read-only, yet checkCard3 still parses it and checkData still checks the pipes
        // against it.
        jTextFieldInitialBorehole.setText("18.69");
        jTextFieldInitialBorehole.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jTextFieldInitialBorehole, gridBagConstraints);

        jLabel25.setText("feet");
        jLabel25.setForeground(new java.awt.Color(0, 0, 224));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jLabel25, gridBagConstraints);

        jLabel27.setText("inches");
        jLabel27.setForeground(new java.awt.Color(200, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jLabel27, gridBagConstraints);

        jRadioButtonConstantCavern.setSelected(true);
        jRadioButtonConstantCavern.setText("Constant");
        buttonGroupCavernRadius.add(jRadioButtonConstantCavern);
        jRadioButtonConstantCavern.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonConstantCavernActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jRadioButtonConstantCavern, gridBagConstraints);

        jRadioButtonCavernFromFile.setText("File           ");
        buttonGroupCavernRadius.add(jRadioButtonCavernFromFile);
        jRadioButtonCavernFromFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonCavernFromFileActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jRadioButtonCavernFromFile, gridBagConstraints);

        jButtonCavernFromFile.setText("Select File");
        jButtonCavernFromFile.setEnabled(false);
        jButtonCavernFromFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCavernFromFileActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jButtonCavernFromFile, gridBagConstraints);

        jRadioButtonCavernFromTable.setText("Table       ");
        buttonGroupCavernRadius.add(jRadioButtonCavernFromTable);
        jRadioButtonCavernFromTable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonCavernFromTableActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jRadioButtonCavernFromTable, gridBagConstraints);

        jButtonCavernFromTable.setText("Table");
        jButtonCavernFromTable.setEnabled(false);
        jButtonCavernFromTable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCavernFromTableActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelCasingSaltBlocks.add(jButtonCavernFromTable, gridBagConstraints);

        jLabel22.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jLabel22.setText("<html><font face=\"arial\" size=4><b>Click on Next to set the Pipe Dimensions</b></font></html>");
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(48, 0, 0, 0);
        jPanelCasingSaltBlocks.add(jLabel22, gridBagConstraints);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Grid Type", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12), new java.awt.Color(0, 0, 0)));
        // Clustered is the default grid type. With Uniform selected, Finish puts no grid lines at
        // the stage locations and goes through doUniform2DGrid.
        jRadioButtonClusteredGrid.setSelected(true);
        jRadioButtonClusteredGrid.setText("<html><b><font size=3>Clustered Grid - Resolve All Pipes, Inlets, Outlets<br>and Oil Blanket Locations Exactly</font></b></html>");
        buttonGroupUniformClusteredGrid.add(jRadioButtonClusteredGrid);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 6, 0);
        jPanel1.add(jRadioButtonClusteredGrid, gridBagConstraints);

        jRadioButtonUniformGrid.setText("<html><b><font size=3>Uniform Grid - Resolve All Pipes, Inlets, Outlets<br>and Oil Blanket Locations To Nearest Cell Face</fon></b></html>");
        buttonGroupUniformClusteredGrid.add(jRadioButtonUniformGrid);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        jPanel1.add(jRadioButtonUniformGrid, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 12, 0);
        jPanelCasingSaltBlocks.add(jPanel1, gridBagConstraints);

        cardPanel.add(jPanelCasingSaltBlocks, "card3");

        jPanelPipesDimn.setLayout(new java.awt.GridBagLayout());

        jPanelPipesDimn.setBorder(new javax.swing.border.TitledBorder("Specify pipe Dimensions"));
        jPanelPipesDimn.setPreferredSize(new java.awt.Dimension(329, 237));
        jPanelPipesDimn.setMinimumSize(new java.awt.Dimension(309, 237));
        jLabel1.setText("Inner Pipe Inner Radius");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jLabel1, gridBagConstraints);

        jLabel3.setText("Outer Pipe Inner Radius");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jLabel3, gridBagConstraints);

        jTextFieldInnerPipeIR.setColumns(10);
        jTextFieldInnerPipeIR.setDocument(new DoubleDocument());
        // Default pipes: the inner pipe has a 3.91 in radius and a 0.4 in wall, the outer pipe a
        // 6.31 in radius and a 0.38 in wall. Once checkData converts them, the outer radii are
        // 0.109474 m and 0.169926 m.
        jTextFieldInnerPipeIR.setText("3.91");
        jTextFieldInnerPipeIR.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jTextFieldInnerPipeIR, gridBagConstraints);

        jTextFieldInnerPipeThickness.setColumns(10);
        jTextFieldInnerPipeThickness.setDocument(new DoubleDocument());
        jTextFieldInnerPipeThickness.setText("0.4");
        jTextFieldInnerPipeThickness.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jTextFieldInnerPipeThickness, gridBagConstraints);

        jTextFieldOuterPipeIR.setColumns(10);
        jTextFieldOuterPipeIR.setDocument(new DoubleDocument());
        jTextFieldOuterPipeIR.setText("6.31");
        jTextFieldOuterPipeIR.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jTextFieldOuterPipeIR, gridBagConstraints);

        jTextFieldOuterPipeThickness.setColumns(10);
        jTextFieldOuterPipeThickness.setDocument(new DoubleDocument());
        jTextFieldOuterPipeThickness.setText("0.38");
        jTextFieldOuterPipeThickness.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jTextFieldOuterPipeThickness, gridBagConstraints);

        jLabel5.setText("Note: Please Enter these Dimensions in Inches Only");
        jLabel5.setForeground(new java.awt.Color(200, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jLabel5, gridBagConstraints);

        jLabel16.setText("inches");
        jLabel16.setForeground(new java.awt.Color(200, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jLabel16, gridBagConstraints);

        jLabel17.setText("inches");
        jLabel17.setForeground(new java.awt.Color(200, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jLabel17, gridBagConstraints);

        jLabel18.setText("inches");
        jLabel18.setForeground(new java.awt.Color(200, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jLabel18, gridBagConstraints);

        jLabel19.setText("inches");
        jLabel19.setForeground(new java.awt.Color(200, 0, 0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jLabel19, gridBagConstraints);

        jLabel26.setText("Number Of Stages");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jLabel26, gridBagConstraints);

        // The stage count also uses DoubleDocument, but checkData and getPhaseValues read it with
        // Integer.parseInt, so a value such as 1.5 is rejected there.
        jTextFieldNumberOfPhases.setDocument(new DoubleDocument());
        jTextFieldNumberOfPhases.setText("1");
        jTextFieldNumberOfPhases.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jTextFieldNumberOfPhases, gridBagConstraints);

        // Ignore is the default, so by default each pipe contributes only its outer radius as a
        // radial line. Next records the choice as _includePipeThickness.
        jRadioButtonIgnore.setSelected(true);
        jRadioButtonIgnore.setText("Ignore Pipe Walls in Generating Grid");
        buttonGroupIgnoreInclude.add(jRadioButtonIgnore);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanelPipesDimn.add(jRadioButtonIgnore, gridBagConstraints);

        jRadioButtonInclude.setText("Include Pipe Walls in Generating Grid");
        buttonGroupIgnoreInclude.add(jRadioButtonInclude);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        jPanelPipesDimn.add(jRadioButtonInclude, gridBagConstraints);

        jLabel8.setText("Inner Pipe Thickness");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jLabel8, gridBagConstraints);

        jLabel10.setText("Outer Pipe Thickness");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelPipesDimn.add(jLabel10, gridBagConstraints);

        jLabel28.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jLabel28.setText("<html><center><font face=\"arial\" size=4><b>Click on Next to set the Inlet, Outlet and Oil Layer Locations</b></font></center></html>");
        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(72, 0, 0, 0);
        jPanelPipesDimn.add(jLabel28, gridBagConstraints);

        cardPanel.add(jPanelPipesDimn, "card1");

        jPanelInletOutletBlock.setLayout(new java.awt.GridBagLayout());

        jPanelInletOutletBlock.setBorder(new javax.swing.border.TitledBorder("Specify Inlet / Outlet / Oil Blanket Locations"));
        jPanelInletOutletBlock.setPreferredSize(new java.awt.Dimension(453, 162));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 200));
        jPanelPhasesData.setLayout(new java.awt.GridBagLayout());

        // jPanelPhasesData stays empty here; displayPhases1 fills it with one row per stage when
        // Next leaves card1.
        jScrollPane1.setViewportView(jPanelPhasesData);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanelInletOutletBlock.add(jScrollPane1, gridBagConstraints);

        jLabel6.setText("Note: Please Enter Dimensions in Feet");
        jLabel6.setForeground(new java.awt.Color(0, 0, 224));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelInletOutletBlock.add(jLabel6, gridBagConstraints);

        jLabel2.setText("Note: All Locations are referenced from cavern floor, so locations");
        jLabel2.setToolTipText("");
        jLabel2.setForeground(new java.awt.Color(0, 0, 224));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelInletOutletBlock.add(jLabel2, gridBagConstraints);

        // The figures in this text describe the default grid: 50 axial and 50 radial cells from
        // createDefaultGrid or createUniformGrid, and the angular count passed to sweepGrid.
        jLabel9.setText("<html><center><font face=\"arial\" size=4><b>Click on Finish to generate the 3D Grid. The default Grid has a size of<br> 50 x 50 x 20 elements in the X, R and Theta directions respectively.<br><p align=left>Note: Once you click on Finish, you will not be able to make any changes to<br>the problem geometry.</p></b></font></html>");
        jLabel9.setToolTipText("");
        jLabel9.setForeground(new java.awt.Color(0, 0, 224));
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(32, 0, 0, 0);
        jPanelInletOutletBlock.add(jLabel9, gridBagConstraints);

        // Unticked by default; jCheckBoxLocateIJKActionPerformed turns the tick into the data
        // set's _writeLocateIJK flag.
        jCheckBoxLocateIJK.setText("Generate subregion commands (LOCATE) in (x,y) coordinates");
        jCheckBoxLocateIJK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxLocateIJKActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 15;
        jPanelInletOutletBlock.add(jCheckBoxLocateIJK, gridBagConstraints);

        jLabel14.setText("          above the cavern floor should be positive");
        jLabel14.setToolTipText("");
        jLabel14.setForeground(new java.awt.Color(0, 0, 224));
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanelInletOutletBlock.add(jLabel14, gridBagConstraints);

        cardPanel.add(jPanelInletOutletBlock, "card2");

        jPanelSandia2DSchematic.setBorder(new javax.swing.border.TitledBorder("Sandia 2D Schematic"));
        jPanelSandia2DSchematic.setPreferredSize(new java.awt.Dimension(1825, 500));
        jLabel15.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel15.setText("<html><center><font face=\"arial\" size=4><b>2D Schematic of Sandia Geometry</b></font></center></html>");
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel15.setPreferredSize(new java.awt.Dimension(1116, 50));
        jPanelSandia2DSchematic.add(jLabel15);

        jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/zenrovel/custom/sandia/sandia_3d_schematic_2d_cs.PNG")));
        jLabel7.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jPanelSandia2DSchematic.add(jLabel7);

        jLabel21.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jLabel21.setText("<html><center><font face=\"arial\" size=4><b>Click on Next to set the Cavern Dimensions</b></font></center></html>");
        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel21.setPreferredSize(new java.awt.Dimension(1116, 50));
        jPanelSandia2DSchematic.add(jLabel21);

        cardPanel.add(jPanelSandia2DSchematic, "card5");

        jPanel2.add(cardPanel, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

    }

    /**
     * The box asks for LOCATE commands in (x,y) coordinates, so _writeLocateIJK is its inverse:
     * ticked stores false, unticked stores true. The flag changes only when the box is clicked, so
     * before any click it keeps the data set's initial value.
     */
    private void jCheckBoxLocateIJKActionPerformed(java.awt.event.ActionEvent evt) {
        if (!jCheckBoxLocateIJK.isSelected()) {
            _sandiaDataSet._writeLocateIJK = true;
        } else {
            _sandiaDataSet._writeLocateIJK = false;
        }
    }

    /**
     * Each cavern-radius option enables only its own button, and the borehole field stays editable
     * only for Constant. The choice itself is read from the radio buttons later, in
     * setSandiaInitialCavernRadius and the region builders.
     */
    private void jRadioButtonCavernFromTableActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonCavernFromFile.setEnabled(false);
        jButtonCavernFromTable.setEnabled(true);
        jTextFieldInitialBorehole.setEditable(false);
    }

    private void jRadioButtonConstantCavernActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonCavernFromFile.setEnabled(false);
        jButtonCavernFromTable.setEnabled(false);
        jTextFieldInitialBorehole.setEditable(true);
    }

    private void jRadioButtonCavernFromFileActionPerformed(java.awt.event.ActionEvent evt) {
        jButtonCavernFromFile.setEnabled(true);
        jButtonCavernFromTable.setEnabled(false);
        jTextFieldInitialBorehole.setEditable(false);
    }

    /**
     * Prompts until a positive integer row count is given; Cancel or an empty answer returns with
     * no table. Example: "0" or "-3" shows the positive-number warning and asks again. "abc" shows
     * the integer warning and asks again, and "5" opens a table of five X/R rows.
     */
    private void jButtonCavernFromTableActionPerformed(java.awt.event.ActionEvent evt) {
        int nos;
        String s;
        while (true) {
            s = JOptionPane.showInputDialog(this, "Enter No of data Sets");
            if ((s == null) || (s.length() == 0)) {
                return;
            }
            try {
                new Integer(Integer.parseInt(s));
                nos = (Integer.valueOf(s)).intValue();
                if (nos <= 0) {
                    JOptionPane.showMessageDialog(this, "Enter Positive Number of Data Sets");
                } else {
                    break;
                }
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(this, "Only Integer numbers are allowed as Number of Data Sets");
            }
        }
        // Any earlier table is disposed first, so its rows are dropped and the new table has to
        // become valid before card3 accepts the Table option.
        if (null != _tableInputDialog) {
            _tableInputDialog.dispose();
        }
        // false makes the table modeless, so this handler returns at once; the table's data is
        // read only when Next leaves card3.
        _tableInputDialog = new TableInputDialog(this, false);
        _tableInputDialog.setNumberOfRows(nos, "X", "R");
        _tableInputDialog.setVisible(true);
        _tableInputDialog.toFront();
    }

    /**
     * Reads the chosen .dat file immediately, and fileRead records the outcome until another file
     * is chosen. A missing file or read error makes readCavernShapeFromFile return false with no
     * dialog. A non-numeric token throws into the catch below, which shows the numeric-values
     * message.
     */
    private void jButtonCavernFromFileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser jfc = new JFileChooser();
        NewFileFilter nff = new NewFileFilter();
        String pathName = "";
        nff.addExtension("dat");
        nff.setDescription("Inital Cavern Shape Specification");
        jfc.setFileFilter(nff);
        jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jfc.setDialogTitle("Inital Cavern Shape Specification");
        jfc.setCurrentDirectory(new File(pathName));
        int rtnVal = jfc.showOpenDialog(this);
        if (rtnVal == JFileChooser.APPROVE_OPTION) {
            try {
                java.io.File f = jfc.getSelectedFile();
                jfc.getCurrentDirectory().getAbsolutePath();
                fileRead = readCavernShapeFromFile(f.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                fileRead = false;
                JOptionPane.showMessageDialog(this, "Only numeric values are allowed in the cavern shape file", "Error..", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Lets the user look at the 3D schematic and come back. Ticking first records which of the
     * other four cards is showing in _cardShowing, then shows card4; unticking shows the recorded
     * card again.
     */
    private void jCheckBoxShowSandiaSchematicActionPerformed(java.awt.event.ActionEvent evt) {
        boolean state = jCheckBoxShowSandiaSchematic.isSelected();
        if (jPanelCasingSaltBlocks.isShowing()) {
            _cardShowing = "card3";
        } else if (jPanelPipesDimn.isShowing()) {
            _cardShowing = "card1";
        } else if (jPanelInletOutletBlock.isShowing()) {
            _cardShowing = "card2";
        } else if (jPanelSandia2DSchematic.isShowing()) {
            _cardShowing = "card5";
        }
        // On untick card4 is showing, so none of the four checks above matches, and _cardShowing
        // still holds the card recorded when the box was ticked.
        if (!state) {
            cardLayout.show(cardPanel, _cardShowing);
        } else {
            cardLayout.show(cardPanel, "card4");
        }
    }
    private BfcGuiController _bgc;

    private javax.swing.ButtonGroup buttonGroupCavernRadius;
    private javax.swing.ButtonGroup buttonGroupIgnoreInclude;
    private javax.swing.ButtonGroup buttonGroupProjectDimension;
    private javax.swing.ButtonGroup buttonGroupUniformClusteredGrid;
    private javax.swing.JPanel cardPanel;
    private javax.swing.JButton jButtonBack;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonCavernFromFile;
    private javax.swing.JButton jButtonCavernFromTable;
    private javax.swing.JButton jButtonFinish;
    private javax.swing.JButton jButtonNext;
    private javax.swing.JCheckBox jCheckBoxLocateIJK;
    private javax.swing.JCheckBox jCheckBoxShowSandiaSchematic;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelCavernFloorLocation;
    private javax.swing.JLabel jLabelCavernFloorLocation1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanelCasingSaltBlocks;
    private javax.swing.JPanel jPanelInletOutletBlock;
    private javax.swing.JPanel jPanelPhasesData;
    private javax.swing.JPanel jPanelPipesDimn;
    private javax.swing.JPanel jPanelSandia2DSchematic;
    private javax.swing.JPanel jPanelSandiaSchematic;
    private javax.swing.JRadioButton jRadioButtonCavernFromFile;
    private javax.swing.JRadioButton jRadioButtonCavernFromTable;
    private javax.swing.JRadioButton jRadioButtonClusteredGrid;
    private javax.swing.JRadioButton jRadioButtonConstantCavern;
    private javax.swing.JRadioButton jRadioButtonIgnore;
    private javax.swing.JRadioButton jRadioButtonInclude;
    private javax.swing.JRadioButton jRadioButtonUniformGrid;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextFieldCavernFloorLocation;
    private javax.swing.JTextField jTextFieldInitialBorehole;
    private javax.swing.JTextField jTextFieldInnerPipeIR;
    private javax.swing.JTextField jTextFieldInnerPipeThickness;
    private javax.swing.JTextField jTextFieldNumberOfPhases;
    private javax.swing.JTextField jTextFieldOuterPipeIR;
    private javax.swing.JTextField jTextFieldOuterPipeThickness;
    private javax.swing.JTextField jTextFieldSaltAxialLocation;
    private javax.swing.JTextField jTextFieldSaltRadialLocation;
    // End of variables declaration//GEN-END:variables

    private String _cardShowing;

    /**
     * Asks for confirmation first; No, or closing the confirmation box, leaves the wizard open and
     * unchanged.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {

        // Only this path tells the controller that the wizard was cancelled.
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, "Are you sure you want to Cancel? Yes|No?", "Cancel Wizard?", JOptionPane.YES_NO_OPTION)) {
            this.setVisible(false);
            this.dispose();
            _bgc.cancelButtonAction();
        }
    }
    /**
     * Taken from cardPanel in init; every navigation handler switches cards through it by card
     * name.
     */
    private java.awt.CardLayout cardLayout;

    /**
     * Builds the clustered grid. Stage heights become axial grid lines, pipe and borehole radii
     * become radial grid lines, and then the grid, its regions and the 360-degree sweep are made.
     * Nothing is added to xCoords or yCoords until every stage has passed validation; both are
     * then emptied, so a repeated Finish does not add the lines twice.
     */
    private void jButtonFinishActionPerformed(ActionEvent evt) {
        try{
            // getPhaseValues shows its own message for a bad stage, so a false result simply
            // returns and leaves the stage card open. A stage count that is not an integer throws
            // NumberFormatException and reaches the catch at the end.
            boolean valid = getPhaseValues();
            if (!valid) {
                return;
            }
            for (int i = 0; i < _phaseValues.size(); i++) {
                PhaseInfo phase = (PhaseInfo) _phaseValues.get(i);
            }
            xCoords.removeAllElements();
            yCoords.removeAllElements();
            // Uniform grids skip the stage lines altogether: doUniform2DGrid uses only the domain
            // edges and then places regions by average cell size.
            if (jRadioButtonUniformGrid.isSelected()) {
                doUniform2DGrid();
                return;
            }
            // Three axial positions per stage (inlet, outlet and oil blanket), with parallel names
            // In, Out and Oil plus the stage number, such as In1, Out1, Oil1 for the first stage.
            double[] newX = new double[3 * _phaseValues.size()];
            String[] stringNames = new String[newX.length];
            String[] stringNames1 = new String[newX.length];
            for (int j = 0; j < _phaseValues.size(); j++) {
                PhaseInfo phase = (PhaseInfo) _phaseValues.get(j);
                double inlet = phase._inletLocation;
                double outlet = phase._outletLocation;
                double oillayer = phase._oilLayerLocation;
                // Heights typed in feet above the floor become negative meters because the axial
                // axis points down. The default inlet of 79 ft gives -24.0792 m, the outlet of 329
                // ft gives -100.2792 m and the oil blanket of 2217 ft gives -675.7416 m.
                newX[3 * j + 0] = -inlet * _feetToMeters;
                newX[3 * j + 1] = -outlet * _feetToMeters;
                newX[3 * j + 2] = -oillayer * _feetToMeters;
                stringNames[3 * j + 0] = "In" + (j + 1);
                stringNames[3 * j + 1] = "Out" + (j + 1);
                stringNames[3 * j + 2] = "Oil" + (j + 1);
            }

            // sortXLocationNames sorts newX in place and carries each name with its value, so the
            // Arrays.sort after it finds the array already ascending. Example: In1 -24.0792, Out1
            // -100.2792, Oil1 -675.7416 become Oil1, Out1, In1 from top to bottom.
            sortXLocationNames(newX, stringNames);
            java.util.Arrays.sort(newX);

            _xNames = new String[newX.length + 4];
            int nc = 0;
            // The first axial line is the top of the domain at minus the cavern-floor depth,
            // -748.5888 m for the default 2456 ft. The lowest stage position follows it without a
            // duplicate check.
            xCoords.add(new Double(-1.0 * _cavernFloor));
            _xNames[nc] = "Oil Cap";
            nc++;
            xCoords.add(new Double(newX[0]));
            _xNames[nc] = stringNames[0];
            nc++;
            for (int i = 1; i < newX.length; i++) {
                double dx = newX[i - 1];
                double dy = newX[i];
                // A value equal to its predecessor, or already in the list, adds no line; its name
                // is appended to the last name instead, since sorting puts equal values side by
                // side. Example: two stages with the same oil blanket yield one line named
                // Oil1,Oil2. contains compares through Double.equals, so matching is by value.
                if ((dx != dy)&&(!xCoords.contains(new Double(dy)))) {
                    xCoords.add(new Double(dy));
                    _xNames[nc] = stringNames[i];
                    nc++;
                } else {
                    String append = _xNames[nc - 1];
                    append = append + "," + stringNames[i];
                    _xNames[nc - 1] = append;
                }
            }

            double dummy1 = ((Double) xCoords.get(0)).doubleValue();

            // A non-zero _casing inserts one more line that far above the top and shifts every
            // later index by one; checkCard3 stores 0 in _casing.
            if (_casing != 0) {
                max_new = dummy1 - _casing;
                xCoords.add(0, new Double(max_new));
            }

            // Closes the stage lines with the cavern floor at 0, unless the highest stage position
            // is already 0. A stage typed as 0 ft gives -0.0, and -0.0 != 0.0 is false, so the
            // else branch stores +0.0 in its place and only extends that line's name with Cavern
            // Floor.
            if (((Double) xCoords.lastElement()).doubleValue() != 0.0) {
                xCoords.add(xCoords.size(), new Double(0.0));
                _xNames[nc] = "Cavern Floor";
                nc++;
            } else {
                xCoords.set(xCoords.size() - 1, new Double(0.0));
                _xNames[nc - 1] = _xNames[nc - 1] + ",Cavern Floor";
            }
            // Adds the bottom of the salt below the floor, 152.4 m by default, skipped when the
            // salt ends at the floor. The default one-stage input therefore ends with six axial
            // lines: -748.5888, -675.7416, -100.2792, -24.0792, 0 and 152.4.
            if (_saltBlockInAxialDir != 0) {
                xCoords.add(xCoords.size(), new Double(_saltBlockInAxialDir));
                _xNames[nc] = "Axial Max";
                nc++;
            }
            


            // Six name slots are exactly enough for the Include path, which can add inner pipe,
            // inner wall, outer pipe, outer wall, borehole and salt lines; the Ignore path uses at
            // most four.
            _yNames = new String[6];
            int nc1 = 0;

            //=================Related tO Y-Co-Ordinates=========================
            //starting from its origin.================================

            yCoords.add(new Double(0.00000));
            // With walls included, each pipe gives a line at its inner radius and, when its wall
            // is non-zero, another at its outer radius. With walls ignored, only each pipe's outer
            // radius becomes a line, so a pipe and its wall share one radial band.
            if (jRadioButtonInclude.isSelected()) {
                yCoords.add(new Double(_innerPipeInnerRadius));
                _yNames[nc1] = "Inner pipe";
                nc1++;
                if (_innerPipeInnerRadius != _innerPipeOuterRadius) {
                    yCoords.add(new Double(_innerPipeOuterRadius));
                    _yNames[nc1] = "Inner pipe thickness";
                    nc1++;
                }
            }
            // Default Ignore case: the inner pipe line sits at 0.109474 m, the 3.91 in radius plus
            // the 0.4 in wall.
            if (jRadioButtonIgnore.isSelected()) {
                yCoords.add(new Double(_innerPipeOuterRadius));
                _yNames[nc1] = "Inner pipe";
                nc1++;
            }
            if (_outerPipeInnerRadius != _innerPipeOuterRadius && jRadioButtonInclude.isSelected()) {
                yCoords.add(new Double(_outerPipeInnerRadius));
                _yNames[nc1] = "Outer pipe";
                nc1++;
                if (_outerPipeInnerRadius != _outerPipeOuterRadius) {
                    yCoords.add(new Double(_outerPipeOuterRadius));
                    _yNames[nc1] = "Outer pipe thickness";
                    nc1++;
                }
            }
            // Outer pipe line for the Ignore case, 0.169926 m by default, skipped when it would
            // coincide with the inner pipe's outer radius.
            if (_innerPipeOuterRadius != _outerPipeOuterRadius && jRadioButtonIgnore.isSelected()) {
                yCoords.add(new Double(_outerPipeOuterRadius));
                _yNames[nc1] = "Outer pipe ";
                nc1++;
            }
            // The borehole line is added only for a constant cavern, and only when it clears the
            // outer pipe by more than 1e-7 m; a profile from a file or table has no single radius
            // to place. Default: 0.474726 m, from 18.69 in.
            if(_casingRadius - _outerPipeOuterRadius > 0.0000001){
                if (jRadioButtonConstantCavern.isSelected()) {
                    System.out.println("OPOR = " + _outerPipeOuterRadius+ " and borehole radius = " + _casingRadius);
                    yCoords.add(new Double(_casingRadius));
                    _yNames[nc1] = "Bore Hole opening";
                    nc1++;
                }
            }
                // The salt radius closes the list; the default inputs give radial lines at 0,
                // 0.109474, 0.169926, 0.474726 and 30.48 m.
                double dummy4 = _saltBlockInRadialDir;
                if (dummy4 != 0) {
                    yCoords.add(new Double(dummy4));
                    _yNames[nc1] = "Salt Blocks";
                    nc1++;
                }
            // The steps run in this order: stage and geometry data into the data set, the lines
            // into a grid, cell counts per gap, named regions, then the sweep through 360 degrees.
            setSandiaDataSet();
            _bgc.makeCartesianGrid(xCoords, yCoords);
            createDefaultGrid();
            createRegions();
            // 21 is the count passed for the angular sweep from 0 to 360 degrees; the Finish card
            // text announces 20 elements in theta for it.
            _bgc.sweepGrid(0.0, 360.0, 0.0, -0.000001, 1.0, -1.0000e-06, 21);
            System.out.println("Total Memory = " + Runtime.getRuntime().totalMemory() / 1048576.0 + " mb");
            System.out.println("Free Memory = " + Runtime.getRuntime().freeMemory() / 1048576.0 + " mb");
            _bgc.set2D(3);
            _bgc.update3DVisualizer(2);
            _bgc.setPeriodicInZ(true);
            // The dialog is hidden and disposed only after every step has succeeded; an exception
            // leaves it open on the stage card.
            this.setVisible(false);
            this.dispose();
        }catch (java.lang.NumberFormatException e) {
            javax.swing.JOptionPane.showMessageDialog(null, "Only Real Values can be Allowed", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE);
            e = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }//end of actionperformed try-catch stuff

    /**
     * Builds the uniform variant from the domain edges only: the top and bottom axial lines, the
     * axis, and the salt radius. No stage location becomes a grid line; the uniform region
     * builders place stages by average cell size instead. This relies on Finish having emptied
     * xCoords and yCoords, and on checkCard3 and getPhaseValues having run.
     */
    public void doUniform2DGrid(){
        try{
            // _uniformGrid is set before createRegions, which picks the uniform region builders
            // from it.
            _sandiaDataSet._uniformGrid = true;
            xCoords.add(new Double(-1.0 * _cavernFloor));
            // Default axial extent: -748.5888 m at the top to 152.4 m at the bottom of the salt.
            xCoords.add(new Double(_saltBlockInAxialDir));
            //add radial things
            yCoords.add(new Double(0.00));
            yCoords.add(new Double(_saltBlockInRadialDir));
            setSandiaDataSet();
            _bgc.makeCartesianGrid(xCoords, yCoords);
            createUniformGrid();
            createRegions();
            _bgc.sweepGrid(0.0, 360.0, 0.0, -0.000001, 1.0, -1.0000e-06, 21);
            System.out.println("Total Memory = " + Runtime.getRuntime().totalMemory() / 1048576.0 + " mb");
            System.out.println("Free Memory = " + Runtime.getRuntime().freeMemory() / 1048576.0 + "mb");
            _bgc.set2D(3);
            _bgc.update3DVisualizer(2);
            _bgc.setPeriodicInZ(true);
            this.setVisible(false);
            this.dispose();
        }catch (java.lang.NumberFormatException e) {
            javax.swing.JOptionPane.showMessageDialog(null, "Only Real Values can be Allowed", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE);
            e = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the LOCATE command lists so a rebuilt grid starts without earlier regions, then
     * picks the builder pair from _uniformGrid. Inlet and outlet regions come first, then the salt
     * and oil blocks, which append the initial cavern-shape region last.
     */
    public void createRegions(){
        if(null != _sandiaDataSet._locateCommandsIJK || null != _sandiaDataSet._locateCommandsCoor){
            _sandiaDataSet._locateCommandsIJK.removeAllElements();
            _sandiaDataSet._locateCommandsCoor.removeAllElements();
        }
        if (_sandiaDataSet._uniformGrid) {
            InletOutletRegionsUniformGrid();
            SaltAndOilBlocksUniformGrid();
        } else {
            InletOutletRegions();
            SaltAndOilBlocks();
        }
    }

    /**
     * Gives the single axial span and the single radial span 50 cells each, so with two lines each
     * iCells and jCells become {0, 50}. The counts are also stored in the data set, where
     * SaltAndOilBlocksUniformGrid divides the domain by them to get average cell sizes.
     */
    public void createUniformGrid(){
        int numx = xCoords.size();
        int numy = yCoords.size();
        int[] ncelx;
        ncelx = new int[numx];
        double avgCS;
        iCells = new int[numx];
        jCells = new int[numy];
        iCells[0]=0;
        jCells[0]=0;
        int tncelx = 50;
        avgCS = (Double.parseDouble(String.valueOf(xCoords.get(numx-1)))-Double.parseDouble(String.valueOf(xCoords.get(1))))/(tncelx-1);
        System.out.println("Avg. cell size in x-direction = "+avgCS/1.0+"m");
        iCells[numx-1] = tncelx;
        jCells[numy-1] = tncelx;
        _bgc.doGenerateNewAlgebraicGrid(iCells, jCells);
        _sandiaDataSet._iCells = tncelx;
        _sandiaDataSet._jCells = tncelx;
        _bgc.setViewAxisIndependent(true);
        _bgc.initSandiaGridDialog();
    }

    //Distributes the axial cells between the x-locations and generates the clustered algebraic grid.
    public void createDefaultGrid() {
        int i;
        int numx = xCoords.size();
        int numy = yCoords.size();
        int[] ncelx;
        ncelx = new int[numx];
        iCells = new int[numx];
        jCells = new int[numy];
        iCells[0] = 0;
        jCells[0] = 0;
        for (i = 1; i < numx; i++) {
            ncelx[i] = 0;
        }
        // 50 axial cells are shared among the gaps. tncelx counts down as cells are handed out,
        // while tncelx1 keeps 50 as the radial total for jCells.
        int tncelx = 50;
        int tncelx1 = tncelx;

        double avgCS;
        //I am using an avg cell size to come up with a more or less even grid.
        avgCS = (Double.parseDouble(String.valueOf(xCoords.get(numx - 1))) - Double.parseDouble(String.valueOf(xCoords.get(1)))) / (tncelx - 1);
        System.out.println("Avg. cell size in x-direction = " + avgCS/1.0+"m");
        // cs[k] is the length of the gap between lines k and k+1, nf[k] marks that gap as
        // finished, and ncelx[k+1] counts its cells. avgCS measures from xCoords[1], leaving out
        // the top gap; the defaults give (152.4 + 675.7416) / 49 = 16.9009 m.
        boolean[] nf = new boolean[numx - 1];
        double[] cs = new double[numx - 1];

        for (i = 0; i < numx - 1; i++) {
            nf[i] = false;
            cs[i] = Double.parseDouble(String.valueOf(xCoords.get(i + 1))) - Double.parseDouble(String.valueOf(xCoords.get(i)));
        }

        double ddx;
        boolean fstop = true;
        // Each pass gives one more cell to every unfinished gap in turn. A gap finishes once its
        // cell size cs / ncelx is at most avgCS, and the top gap finishes after its first cell
        // through the ncelx[1] check. The loop ends when the cells run out or every gap from index
        // 1 on is finished; in the second case the unspent cells are not assigned, and the total
        // stays under 50.
        while (fstop) {
            for (i = 1; i < numx; i++) {
                if (!nf[i - 1]) {
                    if (tncelx < 1) {
                        fstop = false;
                        break;
                    }
                    ncelx[i]++;
                    if (ncelx[1] > 0) {
                        nf[0] = true;
                    }
                    tncelx--;
                    ddx = cs[i - 1] / ncelx[i];
                    if (ddx <= avgCS) {
                        nf[i - 1] = true;
                    }

                }
            }
            // Scans gaps 1 and up for one that is still unfinished; fstop stays true only if one
            // is found, which starts another pass.
            if (fstop) {
                for (i = 1; i < numx - 1; i++) {
                    int tt = ncelx[i];
                    fstop = false;
                    if (!nf[i]) {
                        fstop = true;
                        break;
                    }
                }
            }
        }

        // Defaults: gaps of 72.85, 575.46, 76.2, 24.08 and 152.4 m end with 1, 32, 5, 2 and 10
        // cells. The 575 m gap is still at 17.98 m per cell when the budget of 50 runs out, so
        // iCells becomes 0, 1, 33, 38, 40, 50.
        for (i = 1; i < numx; i++) {
            iCells[i] = iCells[i - 1] + ncelx[i];
        }
        // Each radial band gets one cell, except the second-to-last, which gets two for a constant
        // cavern, and the outermost, which takes the rest up to 50. The default five radial lines
        // give jCells 0, 1, 2, 4, 50.
        for (i = 1; i < numy - 2; i++) {
            jCells[i] = jCells[i - 1] + 1;
        }
        if(_sandiaDataSet._constantCavern){
            jCells[numy - 2] = jCells[numy - 3] + 2;
        }else{
            jCells[numy - 2] = jCells[numy - 3] + 1;
        }
        jCells[numy - 1] = tncelx1;

        _bgc.doGenerateNewAlgebraicGrid(iCells, jCells);
        //stretch the radial cells of the outermost block so that they grow from the size of the cells just inside it
        int ndir = 2;
        int knmin = 1;
        int kline = jCells[numy - 2];
        int line1 = 999;
        double aa = 0.0;
        boolean flag = true;
        int[] lpp = new int[3];
        lpp[0] = 0;
        lpp[1] = line1;
        lpp[2] = 1;
        double dyi = Double.parseDouble(String.valueOf(yCoords.get(numy - 2))) - Double.parseDouble(String.valueOf(yCoords.get(numy - 3)));
        double dyo = Double.parseDouble(String.valueOf(yCoords.get(numy - 1))) - Double.parseDouble(String.valueOf(yCoords.get(numy - 2)));
        double ytrat;
        // ytrat is the cell size of the band just inside the outermost one, divided by the
        // outermost band's average cell size. Defaults: (0.3048 / 2) / (30.005274 / 46) = 0.1524 /
        // 0.6523, about 0.2336. It is passed along with kline, the cell index where the outermost
        // band begins.
        ytrat = (dyi / (jCells[numy - 2] - jCells[numy - 3])) / (dyo / (jCells[numy - 1] - jCells[numy - 2]));
        _bgc.redistributePointsAlongArcLength(ndir, knmin, kline, line1, 2, aa, ytrat, 1.0, flag, lpp);
        _bgc.setViewAxisIndependent(true);
        _bgc.initSandiaGridDialog();
    }

    /**
     * Thin forwarder: the controller turns the two axial and two radial bounds into a region
     * string.
     */
    private String makeRegions(double x,double y, double z, double h, String name){
        return _bgc.makeRegionWithXY(x, y, z, h, name);
    }
 private String makeLocateCOORRegions(double x,double y, double z, double h, String name){
        return _bgc.makeLocateCOORRegionWithXY(x, y, z, h, name);
    }

    /**
     * One stage's inlet, outlet and oil-blanket heights in feet as typed, measured upward from the
     * cavern floor; every user converts them to axial meters with -_feetToMeters.
     */
    public class PhaseInfo {

        public double _inletLocation;
        public double _outletLocation;
        public double _oilLayerLocation;

        PhaseInfo(double c1, double c2, double c3) {
            _inletLocation = c1;
            _outletLocation = c2;
            _oilLayerLocation = c3;
        }
    }

    /**
     * Reads the stage count from card1, clears _phaseValues, and validates the stages in order,
     * stopping at the first bad one. A false result therefore leaves only the stages before it in
     * the list.
     */
    public boolean getPhaseValues(){
        int noPhases = Integer.parseInt(this.jTextFieldNumberOfPhases.getText().trim());
        _phaseValues.removeAllElements();
        boolean valid;

        for (int i = 0; i < noPhases; i++) {
            valid = getPhaseData(i);
            if(!valid) return false;
        }
        return true;
    }

    /**
     * Parses one stage row and appends it only if it passes every rule: no negative value, the oil
     * blanket below the cavern floor height, and the inlet and outlet each strictly lower than the
     * oil blanket. Each failure shows a message, focuses the offending field where the message
     * names one, and returns false.
     */
    public boolean getPhaseData(int i) {
        double inlet = 0;
        double outlet = 0;

        double oil_layer = 0;


        try {
            inlet = Double.parseDouble(inletLoc[i].getText().trim());
            outlet = Double.parseDouble(outletloc[i].getText().trim());
            oil_layer = Double.parseDouble(oillayerLoc[i].getText().trim());
            if (inlet < 0 || outlet < 0 || oil_layer < 0) {
                JOptionPane.showMessageDialog(null, "Phase values should not be Negative.", "Error..", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // The floor is stored in meters, so it is converted back to feet: 748.5888 / 0.3048 =
            // 2456, and the oil blanket must be typed below 2456 ft.
            if(oil_layer >= _cavernFloor/_feetToMeters){
                JOptionPane.showMessageDialog(null, "Illegal value for oil layer location. Oil layer " +
                        "should not be higher than cavern floor depth.", "Error..", JOptionPane.ERROR_MESSAGE);
                this.oillayerLoc[i].requestFocus();
                return false;
            }
            // Equality also fails: an inlet typed at the same height as the oil blanket is
            // rejected.
            if(inlet >= oil_layer){
                JOptionPane.showMessageDialog(null, "Illegal value for inlet location. Inlet " +
                        "should not be higher than oil layer location.", "Error..", JOptionPane.ERROR_MESSAGE);
                this.inletLoc[i].requestFocus();
                return false;
            }
            if(outlet >= oil_layer){
                JOptionPane.showMessageDialog(null, "Illegal value for outlet location. Outlet " +
                        "should not be higher than oil layer location.", "Error..", JOptionPane.ERROR_MESSAGE);
                this.outletloc[i].requestFocus();
                return false;
            }
        } catch (java.lang.NullPointerException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Fields can not be left blank", "Error..", JOptionPane.ERROR_MESSAGE);
            return false;
        } catch(NumberFormatException e){
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Enter valid number", "Error..", JOptionPane.ERROR_MESSAGE);
            return false;
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Only a stage that passed every check is appended, so when every stage passes, entry i
        // matches row i.
        this._phaseValues.add(new PhaseInfo(inlet, outlet, oil_layer));
        return true;
    }

    /**
     * Steps back from card2 to card1, card3, card5 and card4, disabling Finish on each step and
     * disabling Back on the opening card.
     */
    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (jPanelPipesDimn.isShowing()) {
                cardLayout.show(cardPanel, "card3");
                jButtonBack.setEnabled(true);
                jButtonFinish.setEnabled(false);
            } else if (jPanelInletOutletBlock.isShowing()) {
                cardLayout.show(cardPanel, "card1");
                jButtonBack.setEnabled(true);
                jButtonFinish.setEnabled(false);
            } else if (jPanelCasingSaltBlocks.isShowing()) {
                cardLayout.show(cardPanel, "card5");
                jButtonBack.setEnabled(true);
                jButtonFinish.setEnabled(false);
                jButtonNext.setEnabled(true);
            } else if (jPanelSandia2DSchematic.isShowing()) {
                cardLayout.show(cardPanel, "card4");
                jButtonBack.setEnabled(false);
                jButtonFinish.setEnabled(false);
                jButtonNext.setEnabled(true);
            }
            // Next is re-enabled on every Back because arriving on card2 disables it.
            jButtonNext.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps forward from card4 to card5, card3, card1 and card2. Leaving card3 needs checkCard3
     * and leaving card1 needs checkData; leaving card1 also builds the stage rows, disables Next
     * and enables Finish.
     */
    private void jButtonNextActionPerformed(java.awt.event.ActionEvent evt) {
        if (jPanelPipesDimn.isShowing()) {
            // checkData stores the pipe radii in meters, so Finish and setSandiaDataSet see the
            // values from the last successful Next.
            if (!checkData()) return;
            _sandiaDataSet._includePipeThickness = jRadioButtonInclude.isSelected();
            if (checkData()) {

                jButtonBack.setEnabled(true);
                // Rows are built before card2 is shown, so its scroll pane already holds them.
                displayPhases1();
                cardLayout.show(cardPanel, "card2");
                jButtonNext.setEnabled(false);
                this.repaint();
            }
            jButtonFinish.setEnabled(true);
        } else if (jPanelCasingSaltBlocks.isShowing()) {
            // checkCard3 also settles the cavern-radius option, so a File or Table choice without
            // valid data keeps the wizard on card3.
            if (!checkCard3()) return;
            cardLayout.show(cardPanel, "card1");
            jButtonBack.setEnabled(true);
            jButtonNext.setEnabled(true);
            jButtonFinish.setEnabled(false);
        } else if (jPanelSandiaSchematic.isShowing()) {

            cardLayout.show(cardPanel, "card5");
            jButtonBack.setEnabled(true);
            jButtonNext.setEnabled(true);
            jButtonFinish.setEnabled(false);
            // From here on the schematic toggle is available; it starts unticked because card4 is
            // no longer shown.
            jCheckBoxShowSandiaSchematic.setEnabled(true);
            jCheckBoxShowSandiaSchematic.setSelected(false);
        } else if (jPanelSandia2DSchematic.isShowing()) {
            cardLayout.show(cardPanel, "card3");
            jButtonBack.setEnabled(true);
            jButtonNext.setEnabled(true);
            jButtonFinish.setEnabled(false);
            jCheckBoxShowSandiaSchematic.setEnabled(true);
            jCheckBoxShowSandiaSchematic.setSelected(false);
        }
        jButtonBack.setEnabled(true);
    }

    /**
     * Lays out one row per stage, with inlet, outlet and oil-blanket fields plus the inlet-pipe
     * choice, but only when the stage count differs from old. An unchanged count keeps the rows
     * and whatever was typed in them.
     */
    public void displayPhases1() {
        int n = Integer.parseInt(this.jTextFieldNumberOfPhases.getText());
        // Defaults for up to three stages, in feet above the floor: stage 1 has inlet 79, outlet
        // 329 and oil 2217; stage 2 has 236, 2017 and 2446; stage 3 has 1900, 403 and 2343.
        double[] inlet = new double[]{79.0,236.0,1900.0};
        double[] outlet = new double[]{329.0,2017.0,403.0};
        double[] oil = new double[]{2217.0,2446.0,2343};
        _phase = n;

        if (old != n) {
            int no = 0;
            String[] ia = new String[n];
            String[] oa = new String[n];
            String[] oia = new String[n];


            // no is the smaller of the old and new counts, which is the number of rows whose typed
            // text is carried over.
            if (n > old) {
                no = old;
            } else {
                no = n;
            }


            if (old != 0) {
                for (int i = 0; i < no; i++) {
                    ia[i] = inletLoc[i].getText();
                    oa[i] = outletloc[i].getText();
                    oia[i] = oillayerLoc[i].getText();
                }
            }
            this.jPanelPhasesData.removeAll();
            inletLoc = new javax.swing.JTextField[n];
            outletloc = new javax.swing.JTextField[n];
            oillayerLoc = new javax.swing.JTextField[n];
            _inletPipe = new JRadioButton[n];
            _outletPipe = new JRadioButton[n];
            _inletOutletGroup = new ButtonGroup[n];
            java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
            JLabel jLabel = new JLabel("Inlet Location");
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
            this.jPanelPhasesData.add(jLabel, gridBagConstraints);

            JLabel jLabel1 = new JLabel("Outlet Location");
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
            this.jPanelPhasesData.add(jLabel1, gridBagConstraints);

            JLabel jLabel2 = new JLabel("Oil Blanket");
            gridBagConstraints.gridx = 3;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
            this.jPanelPhasesData.add(jLabel2, gridBagConstraints);

            JLabel jLabel5 = new JLabel("Inlet Located in");
            gridBagConstraints.gridx = 5;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
            jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            this.jPanelPhasesData.add(jLabel5, gridBagConstraints);
            gridBagConstraints.gridwidth = 1;

            // Each field is named inlet, outlet or oil plus the stage number; the focus handlers
            // use these names to find a field's row.
            for (int i = 0; i < n; i++) {
                JLabel jLabel3 = new JLabel("Stage " + (i + 1));
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = i + 1;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
                this.jPanelPhasesData.add(jLabel3, gridBagConstraints);

                inletLoc[i] = new javax.swing.JTextField("", 5);
                inletLoc[i].setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = i + 1;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
                inletLoc[i].addFocusListener(this);
                inletLoc[i].setName("inlet" + (i + 1));
                this.jPanelPhasesData.add(inletLoc[i], gridBagConstraints);
                inletLoc[i].setDocument(new DoubleDocument());

                outletloc[i] = new javax.swing.JTextField("", 5);
                outletloc[i].setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = i + 1;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
                outletloc[i].addFocusListener(this);
                outletloc[i].setName("outlet" + (i + 1));
                this.jPanelPhasesData.add(outletloc[i], gridBagConstraints);
                outletloc[i].setDocument(new DoubleDocument());

                oillayerLoc[i] = new javax.swing.JTextField("", 5);
                oillayerLoc[i].setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                gridBagConstraints.gridx = 3;
                gridBagConstraints.gridy = i + 1;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
                oillayerLoc[i].addFocusListener(this);
                oillayerLoc[i].setName("oil" + (i + 1));
                this.jPanelPhasesData.add(oillayerLoc[i], gridBagConstraints);
                oillayerLoc[i].setDocument(new DoubleDocument());

                JLabel jLabel4 = new JLabel("Feet");
                gridBagConstraints.gridx = 4;
                gridBagConstraints.gridy = i + 1;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
                jLabel4.setForeground(new java.awt.Color(0, 0, 224));
                this.jPanelPhasesData.add(jLabel4, gridBagConstraints);

                _inletPipe[i] = new javax.swing.JRadioButton("Inner pipe");
                _inletPipe[i].setName("_inletPipe" + i+"");
                _inletPipe[i].setSelected(true);
                gridBagConstraints.gridx = 5;
                gridBagConstraints.gridy = i + 1;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
                this.jPanelPhasesData.add(_inletPipe[i], gridBagConstraints);
                //Check Outlet Button
                _outletPipe[i] = new javax.swing.JRadioButton("Outer pipe");
                _outletPipe[i].setName("_outletPipe" + i+"");
                _outletPipe[i].setSelected(true);
                gridBagConstraints.gridx = 6;
                gridBagConstraints.gridy = i + 1;
                gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
                this.jPanelPhasesData.add(_outletPipe[i], gridBagConstraints);
                
                // Both radios are selected before grouping, but ButtonGroup.add deselects a
                // selected button when the group already has a selection, so Inner pipe ends up
                // chosen for each new row.
                _inletOutletGroup[i] = new javax.swing.ButtonGroup();
                _inletOutletGroup[i].add(_inletPipe[i]);
                _inletOutletGroup[i].add(_outletPipe[i]);

                this.repaint();
            }

            int rn;
            // Prefills the first rows, at most three, with the defaults and derives their pipe
            // choice. For example, stage 3 gets Outer pipe because its inlet at 1900 ft lies above
            // its outlet at 403 ft.
            rn = Math.min(n, 3);
            for (int i = 0; i < rn; i++) {
                inletLoc[i].setText(inlet[i]+"");
                outletloc[i].setText(outlet[i]+"");
                oillayerLoc[i].setText(oil[i]+"");
                this.setInletOuletLocation(i);
           }
            
            // Restored text then overwrites the defaults on the carried-over rows. Example: going
            // from 2 to 4 stages keeps rows 1 and 2 as typed, fills row 3 with the third default,
            // and leaves row 4 blank, which Finish rejects until it is filled. Pipe choices are
            // re-derived from the text, not carried over.
            if (old != 0) {
                for (int i = 0; i < no; i++) {

                    inletLoc[i].setText(ia[i]);
                    outletloc[i].setText(oa[i]);
                    oillayerLoc[i].setText(oia[i]);
                    this.setInletOuletLocation(i);
                }
            }
            old = n;
        }

    }

    /**
     * Handler for the window's close box: hides and disposes the dialog.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Converts the pipe inputs from inches to meters (x 0.0254) and derives each outer radius as
     * inner radius plus wall. It then checks, in order: inner radius not zero, nothing negative,
     * every radius within the borehole radius, and radii not decreasing from inner pipe to outer
     * pipe. Finally the stage count must be a positive integer. Each failure shows one message and
     * returns false.
     */
    public boolean checkData() {
        //check if the inputted data are correct.
        try {
            _innerPipeInnerRadius = Double.parseDouble(jTextFieldInnerPipeIR.getText().trim());
            _outerPipeInnerRadius = Double.parseDouble(jTextFieldOuterPipeIR.getText().trim());
            _outerPipeThickness = 0;
            _innerPipeThickness = 0;
            _outerPipeThickness = Double.parseDouble(jTextFieldOuterPipeThickness.getText().trim());
            _innerPipeThickness = Double.parseDouble(jTextFieldInnerPipeThickness.getText().trim());
            _outerPipeThickness *= 0.0254;
            _outerPipeInnerRadius *= 0.0254;
            _innerPipeInnerRadius *= 0.0254;
            _innerPipeThickness *= 0.0254;
            // Defaults: 0.099314 + 0.01016 = 0.109474 m for the inner pipe and 0.160274 + 0.009652
            // = 0.169926 m for the outer pipe.
            _innerPipeOuterRadius = _innerPipeThickness + _innerPipeInnerRadius;
            _outerPipeOuterRadius = _outerPipeThickness + _outerPipeInnerRadius;
            // The borehole checks rely on _casingRadius from checkCard3, which runs on card3
            // before this card. Example: a 3 in borehole (0.0762 m) fails the first of them
            // against the default inner radius of 0.099314 m.
            if (_innerPipeInnerRadius == 0) {
                javax.swing.JOptionPane.showMessageDialog(null, " Pipe radius cannot be zero.", "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
                jTextFieldInnerPipeIR.requestFocus();
                return false;
            } else if (_innerPipeInnerRadius < 0 || _innerPipeThickness < 0 ||
                    _outerPipeInnerRadius < 0 || _outerPipeThickness < 0) {
                javax.swing.JOptionPane.showMessageDialog(null, " Pipe dimensions should not be negative.", "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
                jTextFieldInnerPipeIR.requestFocus();
                return false;
            }

            else if(_innerPipeInnerRadius > _casingRadius){
                JOptionPane.showMessageDialog(null, "Inner pipe inner radius ( " +
                        _innerPipeInnerRadius + ") should not be greater than borehole" +
                        " radius ("+_casingRadius+")", "Error", JOptionPane.ERROR_MESSAGE);
                jTextFieldInnerPipeIR.requestFocus();
                return false;
            }
            else if(_innerPipeOuterRadius > _casingRadius){
                JOptionPane.showMessageDialog(null, "Inner pipe outer radius ( " +
                        _innerPipeOuterRadius + ") should not be greater than borehole" +
                        " radius ("+_casingRadius+")", "Error", JOptionPane.ERROR_MESSAGE);
                jTextFieldInnerPipeThickness.requestFocus();
                return false;
            }
            else if(_outerPipeInnerRadius > _casingRadius){
                JOptionPane.showMessageDialog(null, "Outer pipe inner radius ( " +
                        _outerPipeInnerRadius + ") should not be greater than borehole" +
                        " radius ("+_casingRadius+")", "Error", JOptionPane.ERROR_MESSAGE);
                jTextFieldOuterPipeIR.requestFocus();
                return false;
            }
            else if(_outerPipeOuterRadius > _casingRadius){
                JOptionPane.showMessageDialog(null, "Outer pipe outer radius ( " +
                        _outerPipeOuterRadius + ") should not be greater than borehole" +
                        " radius ("+_casingRadius+")", "Error", JOptionPane.ERROR_MESSAGE);
                jTextFieldOuterPipeThickness.requestFocus();
                return false;
            }

            else if (_innerPipeOuterRadius < _innerPipeInnerRadius) {
                JOptionPane.showMessageDialog(null, " Outer Radius should always be greater than Inner Radius.", "Error..", JOptionPane.ERROR_MESSAGE);
                return false;
            } else if (_outerPipeInnerRadius < _innerPipeOuterRadius) {
                // Example: an outer pipe radius of 4 in (0.1016 m) fails here against the default
                // inner pipe's outer radius of 0.109474 m.
                JOptionPane.showMessageDialog(null, " Outer Pipe Dimensions should always be greater than Inner One .", "Error..", JOptionPane.ERROR_MESSAGE);
                jTextFieldOuterPipeIR.requestFocus();
                return false;
            } else if (_outerPipeOuterRadius < _outerPipeInnerRadius) {
                JOptionPane.showMessageDialog(null, " Outer Radius should always be greater than Inner Radius.", "Error..", JOptionPane.ERROR_MESSAGE);
                jTextFieldOuterPipeIR.requestFocus();
                return false;
            } else if (Integer.parseInt(this.jTextFieldNumberOfPhases.getText().trim()) > 0) {
                return true;
            }
            javax.swing.JOptionPane.showMessageDialog(null, " Please enter proper value for Number of Phases.", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE);
            jTextFieldNumberOfPhases.requestFocus();
            return false;
        } catch (java.lang.NumberFormatException e) {
            javax.swing.JOptionPane.showMessageDialog(null, "Please enter proper numeric values.", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE);
            e = null;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Reads card3 in meters: the cavern floor and salt depth in feet, the salt radius in feet, and
     * the borehole radius in inches. The salt below the floor is depth minus floor and must not be
     * negative, and any parse failure reports missing fields. It ends by settling the initial
     * cavern radius option.
     */
    public boolean checkCard3(){
        try{
            _cavernFloor = Double.parseDouble(jTextFieldCavernFloorLocation.getText().trim())* _feetToMeters;
            double b = Double.parseDouble(jTextFieldSaltAxialLocation.getText().trim())* _feetToMeters;
            _casing = 0;
            // Example: a salt depth of 2000 ft under the default 2456 ft floor gives -138.9888 m
            // and is refused.
            _saltBlockInAxialDir = b - _cavernFloor;
            if (_saltBlockInAxialDir < 0) {
                javax.swing.JOptionPane.showMessageDialog(null, " Cavern Floor cannot be below Salt Cavern Floor ", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE);
                jTextFieldSaltAxialLocation.requestFocus();
                return false;
            }
            _saltBlockInRadialDir = Double.parseDouble(jTextFieldSaltRadialLocation.getText().trim())* _feetToMeters;
            _casingRadius = Double.parseDouble(jTextFieldInitialBorehole.getText().trim())* 0.0254;
            if (_casing < 0 || _saltBlockInAxialDir < 0 || _saltBlockInRadialDir < 0){
                javax.swing.JOptionPane.showMessageDialog(null, " Extended Domain Values can not be Negative ", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }catch(Exception e){
            javax.swing.JOptionPane.showMessageDialog(null,"Please fill all fields.", "Error..", javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return setSandiaInitialCavernRadius();
    }
        /**
         * Applies the chosen cavern-radius option to the data set and reports whether card3 may be
         * left. File and Table load a profile, mark the cavern non-constant and recompute
         * _lowestR; Constant stores the borehole radius as the initial radius.
         */
        public boolean setSandiaInitialCavernRadius() {
        if (jRadioButtonCavernFromFile.isSelected()) {
            if (!fileRead) {
                JOptionPane.showMessageDialog(null, " Enter Valid Data For Initial Borehole Radius ");
                return false;
            } else {
                // File option: refused while fileRead is false.
                _sandiaDataSet._cavernX.removeAllElements();
                _sandiaDataSet._cavernR.removeAllElements();
                _sandiaDataSet._cavernX = new Vector();
                _sandiaDataSet._cavernR = new Vector();
                _sandiaDataSet._constantCavern = false;
                System.out.println("Constant cavern radius : " + _sandiaDataSet._constantCavern);
                // The data set gets copies of the dialog's vectors here, as the table branch
                // copies values into fresh vectors.
                _sandiaDataSet._cavernX = new Vector(this.cavernX);
                _sandiaDataSet._cavernR = new Vector(this.cavernR);
                findMinimumCavernRadius();
                displayTableData("Cavern radius given as file");
            }
        }
        // Constant option: the typed borehole radius, in meters, becomes the initial cavern
        // radius. _constantCavern becomes true, which gives the borehole band two radial cells in
        // createDefaultGrid.
        if (jRadioButtonConstantCavern.isSelected()) {
            _sandiaDataSet._constantCavern = true;
            System.out.println("Constant cavern radius : " + _sandiaDataSet._constantCavern);
            _sandiaDataSet._initalBorehole = _casingRadius;
            System.out.println("Initial Borehole Radius is constant :" + _casingRadius);
        }
        // Table option: refused unless a table dialog exists and reports valid data. cavernX and
        // cavernR then point at its two columns before readTableData copies them.
        if (jRadioButtonCavernFromTable.isSelected()) {
            if (null == _tableInputDialog || !_tableInputDialog._validData) {
                JOptionPane.showMessageDialog(null, " Enter Valid Data For Initial Borehole Radius ");
                return false;
            } else {
                _sandiaDataSet._cavernX.removeAllElements();
                _sandiaDataSet._cavernR.removeAllElements();
                _sandiaDataSet._cavernX = new Vector();
                _sandiaDataSet._cavernR = new Vector();
                _sandiaDataSet._constantCavern = false;
                System.out.println("Constant cavern radius : " + _sandiaDataSet._constantCavern);
                cavernX = _tableInputDialog._data1;
                cavernR = _tableInputDialog._data2;
                readTableData();
                findMinimumCavernRadius();
                displayTableData("Cavern radius given as Table");
            }
        }
        return true;
    }

    /**
     * Copies the table's rows into the data set as Doubles and takes over the table's choice of
     * origin; the values are stored as given, with no unit factor applied here. cavernR must have
     * at least as many entries as cavernX, and every entry must be a Double.
     */
    public void readTableData(){

        int n = cavernX.size();
        double x=0, r=0;
        _sandiaDataSet._originIsGround = _tableInputDialog._originIsGroundLevel;
        System.out.println("Origin is at ground level : "+_sandiaDataSet._originIsGround);
        for (int i = 0; i < n; i++) {
            x = ((Double) cavernX.get(i)).doubleValue();
            r = ((Double) cavernR.get(i)).doubleValue();

            _sandiaDataSet._cavernX.add(new Double(x));
            _sandiaDataSet._cavernR.add(new Double(r));
        }

    }
    /**
     * Indexes _cavernR by the length of _cavernX, so the radius list must be at least as long as
     * the axial list.
     */
    public void displayTableData(String title){
        double x,r;
        int n = _sandiaDataSet._cavernX.size();
        for(int i=0; i < n; i++ ){
            x= ((Double) _sandiaDataSet._cavernX.get(i)).doubleValue();
            r= ((Double) _sandiaDataSet._cavernR.get(i)).doubleValue();
        }
    }

    /**
     * Bubble sort of x in ascending order that swaps s alongside, so each name stays with its
     * value. Example: x -24.08, -100.28, -675.74 with In1, Out1, Oil1 ends as -675.74, -100.28,
     * -24.08 with Oil1, Out1, In1. Equal values are not swapped, so ties keep their input order.
     */
    public void sortXLocationNames(double[] x, String[] s) {
        int n = x.length;
        double[] x1 = new double[n];
        // x1 now refers to the caller's array, so the sort rearranges x itself and the caller sees
        // the result.
        x1 = x;
        int i, j;
        double temp;
        String stemp;
        for (i = 0; i < n - 1; i++) {
            for (j = 0; j < n - 1 - i; j++) {
                if (x1[j + 1] < x1[j]) {
                    temp = x1[j];
                    x1[j] = x1[j + 1];
                    x1[j + 1] = temp;
                    stemp = s[j];
                    s[j] = s[j + 1];
                    s[j + 1] = stemp;
                }
            }
        }
    }

    /**
     * Pushes the stage count, cavern extents, pipe radii and per-stage locations into the data set
     * before the grid is built. Stage locations go in as axial meters, so an inlet at 79 ft goes
     * in as -24.0792. It needs _phaseValues and _outletPipe to hold at least _phase entries, which
     * getPhaseValues and displayPhases1 provide.
     */
    public void setSandiaDataSet(){
        _sandiaDataSet.setNumberOfPhases(_phase);
        _sandiaDataSet.setCavernDimensions(_cavernFloor, _saltBlockInAxialDir, _saltBlockInRadialDir);
        _sandiaDataSet.setInnerPipeDimensions(_innerPipeInnerRadius, _innerPipeOuterRadius);
        _sandiaDataSet.setOuterPipeDimensions(_outerPipeInnerRadius, _outerPipeOuterRadius);
        double inlet, outlet, oil;
        boolean state;
        for (int i = 0; i < _phase; i++) {
            // The swap flag is the Outer pipe choice, that is, whether the inlet lies in the outer
            // pipe.
            state = _outletPipe[i].isSelected();
            _sandiaDataSet.setSwapFlag(i, state);
            PhaseInfo phase = (PhaseInfo) _phaseValues.elementAt(i);
            inlet = -phase._inletLocation * _feetToMeters;
            outlet = -phase._outletLocation * _feetToMeters;
            oil = -phase._oilLayerLocation* _feetToMeters;
            _sandiaDataSet.setInletOutletOilBlanket(i, inlet, outlet, oil);
        }
        // Called after every stage is stored, so the controller works from the complete set.
        _bgc.setInletOutletOilBlanketIJ();
    }

    /**
     * Adds four regions per stage: an inlet flow face and an outlet flow face, each a single axial
     * position across one radial band, and an inner and an outer pipe column running from the top
     * line down to just short of a flow position. Without the Outer pipe choice, the inlet is in
     * the inner pipe band and the outlet in the annulus between the pipes. With it, the positions
     * and names trade bands.
     */
    public void InletOutletRegions() {
        int n = _phaseValues.size();
        int nPhase = 0;

        // ensemble of all inlet region-strings
        double ytemp, rtemp;
        double ytemp1, ytem1, rtemp1;
        double ytemp2, rtemp2;
        double xMin, xMin2, tol, tol2;

        xMin = Double.parseDouble(String.valueOf(xCoords.get(0)));
        xMin2 = Double.parseDouble(String.valueOf(xCoords.get(0)));
        // tol and tol2 nudge bounds just off the grid lines. On negative axial values 0.9999 moves
        // toward the floor and 1.0001 away from it; on radii 0.9999 shrinks and 1.0001 grows.
        // Example: the 79 ft inlet at -24.0792 m becomes -24.0768 for its flow face and -24.0816
        // for the end of its pipe column.
        tol = 1.0001;
        tol2 = 0.9999;
        String oname = "";
        for (int i = 0; i < n; nPhase++, i++) {
            PhaseInfo phase = (PhaseInfo) _phaseValues.elementAt(i);
            double inlet = -_feetToMeters * phase._inletLocation;
            double outlet = -_feetToMeters * phase._outletLocation;
            ytemp = inlet * tol2;
            rtemp = inlet * tol2;
            ytem1 = _innerPipeInnerRadius * tol2;
            // oname pads the stage number: stage 1 gives INLET_FLOW_01 and stage 12 gives
            // INLET_FLOW_12.
            if (nPhase > 9) {
                oname = "";
            }
            else
            {
                oname ="0";
            }
            
            String fName = "INLET_FLOW_" + oname + (i + 1);
            if (_outletPipe[i].isSelected()) {
                ytemp = outlet * tol2;
                rtemp = outlet * tol2;
                fName = "OUTLET_FLOW_" + oname + (i + 1);
            }
            // Flow face inside the inner pipe: both axial bounds sit at the same nudged position,
            // and the radial bounds run from 0 to just inside the inner pipe's inner radius
            // (0.0993 m by default).
            sandiaRegionCreate(rtemp, 0.0, ytemp, ytem1, fName);

            ytemp1 = inlet * tol;
            rtemp1 = xMin * tol2;
            ytem1 = _innerPipeOuterRadius * tol2;
            String pName = "INNER_PIPE_PHASE_" + oname + (i + 1);
            if (_outletPipe[i].isSelected()) {
                ytemp1 = outlet * tol;
                rtemp1 = xMin2 * tol2;
                pName = "OUTER_PIPE_PHASE_" + oname + (i + 1);
            }
            // Inner-pipe column from just below the top line (-748.514 m by default) to just above
            // the flow position, radially from 0 to just inside the inner pipe's outer radius.
            sandiaRegionCreate(rtemp1, 0.0, ytemp1, ytem1, pName);

            ytemp1 = outlet * tol2;
            rtemp1 = outlet * tol2;
            ytem1 = _innerPipeOuterRadius * tol;
            rtemp2 = _outerPipeInnerRadius * tol2;
            String oName = "OUTLET_FLOW_" + oname + (i + 1);
            if (_outletPipe[i].isSelected()) {
                ytemp1 = inlet * tol2;
                rtemp1 = inlet * tol2;
                oName = "INLET_FLOW_" + oname + (i + 1);
            }
            // Flow face in the annulus, radially from just outside the inner pipe's outer radius
            // to just inside the outer pipe's inner radius: 0.109485 to 0.160258 m by default.
            sandiaRegionCreate(rtemp1, ytem1, ytemp1, rtemp2, oName);

            ytemp1 = outlet * tol;
            rtemp1 = xMin2 * tol2;
            ytem1 = _innerPipeOuterRadius * tol;
            ytemp2 = _outerPipeOuterRadius * tol2;
            String oltName = "OUTER_PIPE_PHASE_" + oname + (i + 1);
            if (_outletPipe[i].isSelected()) {
                ytemp1 = inlet * tol;
                rtemp1 = xMin * tol2;
                oltName = "INNER_PIPE_PHASE_" + oname + (i + 1);
            }
            // Column in the outer pipe band, radially from just outside the inner pipe's outer
            // radius to just inside the outer pipe's outer radius, running from the top line to
            // just above its flow position.
            sandiaRegionCreate(rtemp1, ytem1, ytemp1, ytemp2, oltName);

        }

    }


    /**
     * Adds the salt and oil blocks for the clustered grid. These are the salt below the floor, the
     * salt above the floor outside the cavern, the oil cap above the highest oil blanket, and one
     * OIL region per lower blanket. A file or table profile also gets the initial cavern shape.
     * Salt region names end in 2 when the cavern is not constant.
     */
    public void SaltAndOilBlocks() {
        double temp;
        double tol, tol2;
        int n = _phaseValues.size();

        tol = 1.0001;
        tol2 = 0.9999;

        // Salt below the floor starts a thousandth of its depth under the floor: from 0.1524 m
        // down to 152.4 m by default, radially from 0 to the salt radius.
        temp = _saltBlockInAxialDir / 1000;
        double ytemp = _saltBlockInAxialDir;
        double rtemp = 0;
        double  htemp = _saltBlockInRadialDir;

        if (_saltBlockInAxialDir > 0.0) {
            if(jRadioButtonConstantCavern.isSelected())
                sandiaRegionCreate(temp, rtemp, ytemp, htemp,"SALT_BELOW_FLOOR");
            else
                sandiaRegionCreate(temp, rtemp, ytemp, htemp,"SALT_BELOW_FLOOR2");
        }
        double[] yboundaries = new double[n + 2];
        int yboundaries_i = 0;
        yboundaries[yboundaries_i] = _saltBlockInAxialDir;
        yboundaries_i++;

        // lastOilLayer starts at 0 and keeps the most negative oil blanket; the default three
        // stages give -745.5408 m (2446 ft, stage 2).
        lastOilLayer = 0;
        for (int i = 0; i < n; i++) {
            PhaseInfo phase = (PhaseInfo) _phaseValues.elementAt(i);
            yboundaries[yboundaries_i] = -_feetToMeters * phase._oilLayerLocation;
            if(yboundaries[yboundaries_i] < lastOilLayer){
                lastOilLayer = yboundaries[yboundaries_i];
            }
            yboundaries_i++;
        }
        yboundaries[yboundaries_i] = Double.parseDouble(String.valueOf(xCoords.get(0)));
        yboundaries_i++;
        
        java.util.Arrays.sort(yboundaries);

        int nx = _phaseValues.size(), i = 0;
        double tol3 = 0.9999;
        double ytem1, rtemp1;

        ytemp = yboundaries[i] * tol3;
        double ybuttremp = 0.0;

        rtemp = _saltBlockInRadialDir;
        
        // Inner radial bound of the salt above the floor: just outside the borehole for a constant
        // cavern (0.474773 m by default), otherwise just outside the smallest profile radius.
        if(jRadioButtonConstantCavern.isSelected())
            rtemp1 = _casingRadius * tol;
        else
            rtemp1 = _sandiaDataSet._lowestR * tol;

        ytem1 = lastOilLayer * tol3;
        // Salt above the floor runs axially from just below the highest oil blanket to the floor;
        // one default stage gives -675.674 to 0 m.
        if(jRadioButtonConstantCavern.isSelected())
            sandiaRegionCreate(ytem1, rtemp1, ybuttremp, rtemp, "SALT_ABOVE_FLOOR");
        else
            sandiaRegionCreate(ytem1, rtemp1, ybuttremp, rtemp, "SALT_ABOVE_FLOOR2");

        double oilCapXCoor = Double.parseDouble(String.valueOf(xCoords.get(0)));
        double oilCapYCoor = lastOilLayer * tol;
        // Oil cap: axially from the top line to just above the highest oil blanket, radially from
        // just outside the outer pipe to just inside the salt radius (0.169943 to 30.476952 m by
        // default).
        sandiaRegionCreate(oilCapXCoor, _outerPipeOuterRadius * tol, oilCapYCoor, _saltBlockInRadialDir * tol2, "Oil_Cap");
        for (int i1 = 0; i1 < nx; i1++) {
            PhaseInfo phase = (PhaseInfo) _phaseValues.elementAt(i1);
            double oilLayer = -_feetToMeters * phase._oilLayerLocation;
            // Each stage whose blanket is not the highest gets an OIL region between the highest
            // blanket and its own, and _locateFluid true; the stage with the highest blanket gets
            // none. Default three stages: OIL1 and OIL3 are made, because stage 2 holds the
            // highest blanket.
            if (oilLayer != lastOilLayer) {
                _sandiaDataSet._locateFluid[i1] = true;
                sandiaRegionCreate(lastOilLayer * tol2, _outerPipeOuterRadius * tol, oilLayer * tol, _saltBlockInRadialDir * tol2, "OIL" + (i1 + 1));
            } else {
                _sandiaDataSet._locateFluid[i1] = false;
            }

        }

        //NOW WE WILL PING A REGION FOR THE INITIAL CAVERN SHAPE!

        if (jRadioButtonCavernFromFile.isSelected() || jRadioButtonCavernFromTable.isSelected()) {
            // The cavern-shape string goes into both LOCATE lists, unlike the other regions, which
            // sandiaRegionCreate adds to the IJK list only.
            String cavernLoc = createInitialCavernShapeRegions();
            _sandiaDataSet._locateCommandsIJK.add(new String(cavernLoc));
            _sandiaDataSet._locateCommandsCoor.add(new String(cavernLoc));
        }
        
    }
    
     /**
      * Uniform-grid version of InletOutletRegions, with the same four regions and bounds except
      * that the Outer pipe choice is not consulted. Here names and bands always follow the
      * inner-pipe layout.
      */
     public void InletOutletRegionsUniformGrid() {
        int n = _phaseValues.size();
        int nPhase = 0;

        // ensemble of all inlet region-strings
        double ytemp, rtemp;
        double ytemp1, ytem1, rtemp1;
        double ytemp2, rtemp2;
        double xMin, xMin2, tol, tol2;

        xMin = Double.parseDouble(String.valueOf(xCoords.get(0)));
        xMin2 = Double.parseDouble(String.valueOf(xCoords.get(0)));
        tol = 1.0001;
        tol2 = 0.9999;
        String oname = "";
        for (int i = 0; i < n; nPhase++, i++) {
            PhaseInfo phase = (PhaseInfo) _phaseValues.elementAt(i);
            double inlet = -_feetToMeters * phase._inletLocation;
            double outlet = -_feetToMeters * phase._outletLocation;
            ytemp = inlet * tol2;
            rtemp = inlet * tol2;
            ytem1 = _innerPipeInnerRadius * tol2;
            if (nPhase > 9) {
                oname = "";
            }
            else
            {
                oname ="0";
            }
            String fName = "INLET_FLOW_" + oname + (i + 1);
            sandiaRegionCreate(rtemp, 0.0, ytemp, ytem1, fName);
            
             ytemp1 = inlet * tol;
             rtemp1 = xMin * tol2;
            ytem1 = _innerPipeOuterRadius * tol2;
            String pName = "INNER_PIPE_PHASE_" + oname + (i + 1);
            sandiaRegionCreate(rtemp1, 0.0, ytemp1, ytem1, pName);

            ytemp1 = outlet * tol2;
            rtemp1 = outlet * tol2;
            ytem1 = _innerPipeOuterRadius * tol;
            rtemp2 = _outerPipeInnerRadius * tol2;
            String oName = "OUTLET_FLOW_" + oname + (i + 1);
            sandiaRegionCreate(rtemp1, ytem1, ytemp1, rtemp2, oName);

            ytemp1 = outlet * tol;
            rtemp1 = xMin2 * tol2;
            ytem1 = _innerPipeOuterRadius * tol;
            ytemp2 = _outerPipeOuterRadius * tol2;
            String oltName = "OUTER_PIPE_PHASE_" + oname + (i + 1);
            sandiaRegionCreate(rtemp1, ytem1, ytemp1, ytemp2, oltName);
        }

    }


    /**
     * Uniform-grid version of SaltAndOilBlocks: it builds the same blocks, but several lower axial
     * bounds move one average axial cell toward the floor and the inner radial bounds move outward
     * by average radial cells.
     */
    public void SaltAndOilBlocksUniformGrid() {
        double temp;
        double tol, tol2;
        int n = _phaseValues.size();

        tol = 1.0001;
        tol2 = 0.9999;

        // Average cell sizes over the whole domain: (152.4 + 748.5888) / 50 = 18.0198 m axially
        // and 30.48 / 50 = 0.6096 m radially for the defaults.
        double avgXSize = Math.abs(_saltBlockInAxialDir+_cavernFloor)/_sandiaDataSet._iCells;
        double avgRSize = _saltBlockInRadialDir/_sandiaDataSet._jCells;
        System.out.println("X cell size = "+avgXSize);
        System.out.println("Y cell size = "+avgRSize);

        temp = _saltBlockInAxialDir / 1000;

        double ytemp = _saltBlockInAxialDir;
        double rtemp = 0;
        double  htemp = _saltBlockInRadialDir;

        if (_saltBlockInAxialDir > 0.0) {
            if(jRadioButtonConstantCavern.isSelected())
                sandiaRegionCreate(temp+avgXSize, rtemp, ytemp, htemp,"SALT_BELOW_FLOOR");
            else
                sandiaRegionCreate(temp+avgXSize, rtemp, ytemp, htemp,"SALT_BELOW_FLOOR2");
        }
        double[] yboundaries = new double[n + 2];
        int yboundaries_i = 0;
        yboundaries[yboundaries_i] = _saltBlockInAxialDir;
        yboundaries_i++;

        lastOilLayer = 0;
        for (int i = 0; i < n; i++) {
            PhaseInfo phase = (PhaseInfo) _phaseValues.elementAt(i);
            yboundaries[yboundaries_i] = -_feetToMeters * phase._oilLayerLocation;
            if(yboundaries[yboundaries_i] < lastOilLayer){
                lastOilLayer = yboundaries[yboundaries_i];
            }
            yboundaries_i++;
        }
        yboundaries[yboundaries_i] = Double.parseDouble(String.valueOf(xCoords.get(0)));
        yboundaries_i++;

        java.util.Arrays.sort(yboundaries);


        int nx = _phaseValues.size(), i = 0;
        double tol3 = 0.9999;
        double ytem1, rtemp1;

        ytemp = yboundaries[i] * tol3;
        double ybuttremp = 0.0;

        rtemp = _saltBlockInRadialDir;

        if(jRadioButtonConstantCavern.isSelected())
            rtemp1 = _casingRadius * tol;
        else
            rtemp1 = _sandiaDataSet._lowestR * tol;
        // The inner bound is raised to two radial cells when it is smaller; the default 0.474773 m
        // becomes 2 x 1.0001 x 0.6096 = 1.2193 m.
        if(rtemp1 < 2*avgRSize)
            rtemp1 = 2*tol*avgRSize;

        // The upper axial bound moves one axial cell toward the floor: -675.674 + 18.0198 =
        // -657.654 m for one default stage.
        ytem1 = lastOilLayer * tol3 + 1.0*avgXSize;
        if(jRadioButtonConstantCavern.isSelected())
            sandiaRegionCreate(ytem1, rtemp1, ybuttremp, rtemp, "SALT_ABOVE_FLOOR");
        else
            sandiaRegionCreate(ytem1, rtemp1, ybuttremp, rtemp, "SALT_ABOVE_FLOOR2");

        double oilCapXCoor = Double.parseDouble(String.valueOf(xCoords.get(0)));
        double oilCapYCoor = lastOilLayer * tol;
        // The oil cap's inner radius moves out by one radial cell: 0.169943 + 0.6096 = 0.779543 m
        // by default.
        sandiaRegionCreate(oilCapXCoor, _outerPipeOuterRadius * tol + avgRSize, oilCapYCoor, _saltBlockInRadialDir * tol2, "Oil_Cap");
        for (int i1 = 0; i1 < nx; i1++) {
            PhaseInfo phase = (PhaseInfo) _phaseValues.elementAt(i1);
            double oilLayer = -_feetToMeters * phase._oilLayerLocation;
            if (oilLayer != lastOilLayer) {
                _sandiaDataSet._locateFluid[i1] = true;
                // Each lower OIL region likewise starts one axial cell below the highest blanket.
                double oil_x = lastOilLayer*tol2 + avgXSize;
                System.out.println("OIL"+(i1+1) + " : " + oil_x);
                sandiaRegionCreate(oil_x, _outerPipeOuterRadius * tol + avgRSize, oilLayer * tol, _saltBlockInRadialDir * tol2, "OIL" + (i1 + 1));
            } else {
                _sandiaDataSet._locateFluid[i1] = false;
            }

        }
        //NOW WE WILL PING A REGION FOR THE INITIAL CAVERN SHAPE!
         if (jRadioButtonCavernFromFile.isSelected() || jRadioButtonCavernFromTable.isSelected()) {
            String cavernLoc = createInitialCavernShapeRegions();
            _sandiaDataSet._locateCommandsIJK.add(new String(cavernLoc));
            _sandiaDataSet._locateCommandsCoor.add(new String(cavernLoc));
        }

    }
 
    /**
     * Callers pass one axial bound, the low radial bound, the other axial bound and the high
     * radial bound, in that order. makeRegions receives them reordered, with the first and third
     * arguments (the two axial bounds) followed by the second and fourth (the two radial bounds).
     * The resulting string is added to the IJK list only.
     */
    public void sandiaRegionCreate(double xlo, double ylo, double xhi,
            double yhi, String str) {
        String newStr = "";
        newStr = makeRegions(xlo, xhi, ylo, yhi, str);
        
        _sandiaDataSet._locateCommandsIJK.add(new String(newStr));

    }
    
    /**
     * Turns the stored cavern profile into a closed polygon in (axial, radius) and asks the
     * controller for the region of cells inside it. Points are shifted to floor-referenced axial
     * values when the origin is ground level, and clamped to the domain. Closing points then lead
     * back to the axial position of the first point.
     */
    public String createInitialCavernShapeRegions(){
        String str = "INITIAL_CAVERN_SHAPE";
        int dSize = _sandiaDataSet._cavernX.size();
        double x,r;
        Vector xList = new Vector();
        Vector rList = new Vector();
        for(int i=0; i < dSize; i++){
            x = ((Double)_sandiaDataSet._cavernX.get(i)).doubleValue();
            r = ((Double)_sandiaDataSet._cavernR.get(i)).doubleValue();
            // Ground-referenced profiles are shifted to floor-referenced axial values: 700 m below
            // ground becomes 700 - 748.5888 = -48.5888 m for the default floor.
            if(_sandiaDataSet._originIsGround){
                x -= _cavernFloor;
            }
            if(r < _sandiaDataSet._lowestR){
                r = _sandiaDataSet._lowestR;
            }
            // Clamped to the salt radius, and to the axial range from the top line to the bottom
            // of the salt.
            if(r > _saltBlockInRadialDir){
                r = _saltBlockInRadialDir;
            }
            if(x > _saltBlockInAxialDir){
                x = _saltBlockInAxialDir;
            }
            if(x < -_cavernFloor){
                x = -_cavernFloor;
            }
            xList.add(new Double(x));
            rList.add(new Double(r));
            System.out.println("X = " + x + ", R = " + r);
        }
 
        // The closing points sit 1e-6 m after the first axial position and 1e-6 m before the last
        // one.
        double _firstX = ((Double) xList.get(0)).doubleValue() + 1.0E-6;
        double _lastX = ((Double) xList.lastElement()).doubleValue() - 1.0E-6;
        double _firstR;
        double _lastR = 0.0;
        //do last one first
        if(_lastX > 0.0){
            // A profile ending below the floor is closed along the axis: down to radius 0, up to
            // just below the floor, then out to _lowestR. Example: with points (-30, 5), (-15,
            // 10), (10, 5) and _lowestR 5, the points (9.999999, 0), (1e-6, 0), (1e-6, 5) and then
            // (-29.999999, 5) are appended.
            _lastR = 0.0;
            xList.add(new Double(_lastX));
            rList.add(new Double(_lastR));
            System.out.println("X = " + _lastX + ", R = " + _lastR);
            xList.add(new Double(1.0E-6));
            rList.add(new Double(0.0));
            System.out.println("X = " + 1.0E-6 + ", R = " + 0.0);
            double temp_r = _sandiaDataSet._lowestR;
            xList.add(new Double(1.0E-6));
            rList.add(new Double(temp_r));
            System.out.println("X = " + 1.0E-6 + ", R = " + temp_r);
            
        }else{
            // A profile ending at or above the floor is closed along the _lowestR radius instead.
            _lastR = _sandiaDataSet._lowestR;
            xList.add(new Double(_lastX));
            rList.add(new Double(_lastR));
            System.out.println("X = " + _lastX + ", R = " + _lastR);
        }
        
        // The first point's closing partner uses radius 0 below the floor and _lowestR otherwise.
        xList.add(new Double(_firstX));
        if(_firstX > 0.0){
            _firstR = 0.0;
        }else{
            _firstR = _sandiaDataSet._lowestR;
        }
        rList.add(new Double(_firstR));
        System.out.println("X = " + _firstX + ", R = " + _firstR);
 
        int pSize = xList.size();
        double[] coorsX = new double[pSize];
        double[] coorsR = new double[pSize];
        String region;
        for(int i=0; i < pSize; i++){
            x = ((Double)xList.get(i)).doubleValue();
            r = ((Double)rList.get(i)).doubleValue();
            coorsX[i] = x;
            coorsR[i] = r;
        }
        
        
        // The polygon arrays are parallel, with one entry per vertex in list order.
        region = _bgc.createRegionFromCellsInsidePolygon(coorsX, coorsR, str);
        return region;
        
    }

    /**
     * Finds the stage row whose inlet, outlet or oil field gained focus by comparing names, with
     * the last match winning, and re-derives that row's pipe choice. When no row matches, nothing
     * changes.
     */
    public void focusGained(FocusEvent e) {
        JTextField name = (JTextField) e.getSource();

        int n = -1;
        for (int i = 0; i < _phase; i++) {
            if ((name.getName() == inletLoc[i].getName()) || (name.getName() == outletloc[i].getName()) || (name.getName() == oillayerLoc[i].getName())) {
                n = i;
            }
        }
        if (n != -1) {
            this.setInletOuletLocation(n);
        }
    }

    /**
     * Same lookup as focusGained, so leaving a field after editing it updates the pipe choice.
     */
    public void focusLost(FocusEvent e) {
        JTextField name = (JTextField) e.getSource();
        int n = -1;
        for (int i = 0; i < _phase; i++) {
            if ((name.getName() == inletLoc[i].getName()) || (name.getName() == outletloc[i].getName()) || (name.getName() == oillayerLoc[i].getName())) {
                n = i;
            }
        }
        if (n != -1) {
            this.setInletOuletLocation(n);
        }

    }

    /**
     * Selects Outer pipe when the inlet is typed higher than the outlet, and Inner pipe otherwise;
     * nothing changes while either field is blank. Example: inlet 1900 ft over outlet 403 ft gives
     * Outer pipe, inlet 79 under outlet 329 gives Inner pipe, and equal heights give Inner pipe.
     */
    public void setInletOuletLocation(int n) {


        double inlerval, out;
        int len, len1;

        len = inletLoc[n].getText().trim().length();
        len1 = outletloc[n].getText().trim().length();

        if (len != 0 && len1 != 0) {
            inlerval = Double.parseDouble(inletLoc[n].getText().trim());
            out = Double.parseDouble(outletloc[n].getText().trim());

            if (inlerval > out) {
                this._outletPipe[n].setSelected(true);
                
            } else {
                this._inletPipe[n].setSelected(true);
               
            }
        }
    }

    /**
     * Reads the file line by line into fresh cavernX and cavernR vectors in meters, returning
     * false on a missing file or a read error. A parse failure is not caught here and reaches the
     * file button's handler.
     */
    public boolean readCavernShapeFromFile(String fileName){
        // After a file import the data set holds copies of these vectors, so clearing them here
        // leaves the data set's lists as they are.
        if(null != cavernX){
            cavernX.removeAllElements();
            cavernR.removeAllElements();
        }
         cavernX = new Vector();
         cavernR = new Vector();
        System.out.println("\n\nReading file data for initial cavern shape \n\n");
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(fileName));
            
            String buffer = "";
            //Read File Line By Line
            double x,r;
            while ((buffer = br.readLine()) != null)   {
                // Commas and spaces separate tokens. A line with fewer than two tokens is skipped
                // and tokens after the second are ignored. Tabs are not separators, so a
                // tab-separated pair counts as one token and its line is skipped.
                StringTokenizer st = new StringTokenizer(buffer,", ");
                int nt = st.countTokens();
                if(nt < 2){
                    continue;
                }
                x = (Double.parseDouble(st.nextToken().trim()))*0.3048;
                r = (Double.parseDouble(st.nextToken().trim()))*0.3048;
                cavernX.add(new Double(x));
                cavernR.add(new Double(r));
                System.out.println("X = " + x + ", R = " + r);
            }

        }catch(FileNotFoundException e){
            System.out.println("File not found");
            return false;
        }catch(IOException e){
            System.out.println("IO error");
            return false;
        }finally{
            if(null != br){
                try {
                    br.close();
                } catch (IOException e) {
                    System.out.println("IO error");
                }
            }
        }
        // File profiles are treated as floor-referenced, so createInitialCavernShapeRegions uses
        // their axial values without shifting.
        _sandiaDataSet._originIsGround = false;
        System.out.println("File read successfully");
        return true;
    }

    /**
     * Stores the smallest profile radius in _lowestR, starting from the salt radius, so a profile
     * with only larger radii, or an empty one, yields the salt radius. Example: radii of 6.096,
     * 3.048 and 9.144 m with a 30.48 m salt radius give 3.048 m.
     */
    public void findMinimumCavernRadius(){
        double r, minR = _saltBlockInRadialDir;
        int n = _sandiaDataSet._cavernR.size();
        for(int i=0; i < n; i++){
            r = ((Double) _sandiaDataSet._cavernR.get(i)).doubleValue();
            if(r < minR){
                minR = r;
            }
        }
        _sandiaDataSet._lowestR = minR;
        System.out.println(" lowest r = " + _sandiaDataSet._lowestR);
    }
    
}
