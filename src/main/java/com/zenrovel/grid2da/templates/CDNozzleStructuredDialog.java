/*
 * Collects radii, section lengths and cell counts for a converging-diverging nozzle in a Swing
 * dialog, and passes them to a shared BfcGuiController to build a structured grid. getData
 * validates the seven dimensions and caches the five axial section boundaries in _xLocations. Cell
 * counts reach _itig in one of two ways: as typed per section (getNumberOfCells), or by splitting
 * a total across the four sections (distributeCellsInAxialDirection). The first successful Create
 * click, or Enter in a count field, draws a ten-point outline, builds and maps a 4 by 1 topology,
 * locks the dimension fields and sets _geometryDone. After that, actions only regenerate the
 * algebraic grid from _itig and _jtjg and rebuild the four named boundary regions, so getData must
 * succeed before any distribution reads _xLocations.
 */
package com.zenrovel.grid2da.templates;

import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.intVector;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Holds one nozzle geometry per instance. Once _geometryDone is set it stays true, so the outline
 * and topology go to the controller at most once, and only grids are regenerated afterwards.
 */
public class CDNozzleStructuredDialog extends JDialog implements
        ActionListener, FocusListener {
   
   /**
    * Receives every geometry, topology, grid and region call made by this dialog; init sets its
    * modes before any of them.
    */
   private BfcGuiController _bfcGuiController;
   
   /**
    * Axial lengths of the inlet, converging, diverging (_le) and outlet straight (_lout) sections,
    * filled by getData; each is positive once getData returns true.
    */
   private double _li;
   private double _lc;
   private double _le;
   private double _lout;
   /**
    * Inlet, throat and outlet radii from getData, each positive after a successful call;
    * drawGeometry uses them as the wall heights at the section boundaries.
    */
   private double _ri;
   private double _rt;
   private double _ro;
   private int iCells;
   private int jCells;
   /**
    * Cumulative axial cell index at each of the five section boundaries, always starting at 0. For
    * section counts 60, 10, 20 and 10 it holds 0, 60, 70, 90, 100. distributeCellsInAxialDirection
    * replaces the whole array rather than filling it in place.
    */
   private int[] _itig;
   /**
    * Radial counterpart of _itig with two entries: 0 and the radial cell count typed in the radial
    * field.
    */
   private int[] _jtjg;
   private CardLayout cardLayout;
   /**
    * Total axial cell count shared between methods. getNumberOfCells sets it to the sum of the
    * typed section counts. distributeCellsInAxialDirection reads it from the total field and
    * counts it down as cells are handed out, so afterwards it holds any undistributed remainder.
    */
   int nCells;
   /**
    * Set once the outline and topology have been created and never reset, so every later action
    * only regenerates the grid.
    */
   private boolean _geometryDone = false;
   
   /**
    * Axial positions of the five section boundaries, from 0 to the total length. getData writes
    * them and distributeCellsInAxialDirection reads them.
    */
   double[] _xLocations;
   /**
    * For a Frame owner; all setup is shared with the Dialog-owner constructor through init.
    */
   public CDNozzleStructuredDialog(Frame parent, BfcGuiController bfcGuiController,
           boolean modal) {
      super(parent, modal);
      
      init(bfcGuiController);
      
   }
   
   public CDNozzleStructuredDialog(Dialog parent, BfcGuiController bfcGuiController,
           boolean modal) {
      super(parent, modal);
      
      init(bfcGuiController);
   }
   
   /**
    * Order matters here. The components must exist before getData reads their text, and
    * _xLocations and _jtjg must be allocated before getData and distributeCellsInAxialDirection
    * write them. With the default field values this only fills the four section counts; nothing is
    * drawn, because _geometryDone is still false.
    */
   private void init(BfcGuiController bfcGuiController) {
      _bfcGuiController = bfcGuiController;
      _bfcGuiController.setStructured(0);
      _bfcGuiController.set2D(2);
      
      initComponents();
      _itig = new int[5];
      _jtjg = new int[2];
      
      _xLocations = new double[5];
      // If a check fails, getData has already shown a message and focused the bad field, so the
      // section counts simply keep their defaults.
      if(getData()) {
         distributeCellsInAxialDirection();
      }
   }
   
   /** Initializes the form's components. */
   private void initComponents()
   {
      jPanelButtons = new JPanel();
      jButtonApply = new JButton();
      jButton1 = new JButton();
      jPanelSchematic = new JPanel();
      jLabel1 = new JLabel();
      jLabel2 = new JLabel();
      jPanel1 = new JPanel();
      jLabelInletRadius = new JLabel();
      jTextFieldInletRadius = new JTextField();
      jLabel11 = new JLabel();
      jTextFieldThroatRadius = new JTextField();
      jLabelOutletRadius = new JLabel();
      jTextFieldOutletRadius = new JTextField();
      jLabel19 = new JLabel();
      jTextFieldJCells = new JTextField();
      jPanel2 = new JPanel();
      jLabel12 = new JLabel();
      jLabel13 = new JLabel();
      jLabel14 = new JLabel();
      jTextFieldInletLength = new JTextField();
      jTextFieldICellsInlet = new JTextField();
      jLabel15 = new JLabel();
      jTextFieldConvergingSectionLength = new JTextField();
      jTextFieldICellsConverging = new JTextField();
      jLabel16 = new JLabel();
      jTextFieldDivergingSectionLength = new JTextField();
      jTextFieldICellsExpanding = new JTextField();
      jLabel17 = new JLabel();
      jTextFieldOutletStraightSectionLength = new JTextField();
      jTextFieldICellsOutlet = new JTextField();
      jLabel18 = new JLabel();
      jTextFieldICells = new JTextField();
      
      setTitle("Converging Diverging Nozzle (Structured)");
      setResizable(false);
      // Closing from the window frame goes through closeDialog, which hides the dialog the same
      // way the Close button does.
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent evt) {
            closeDialog(evt);
         }
      });
      
      jPanelButtons.setLayout(new GridBagLayout());
      
      jPanelButtons.setBorder(new TitledBorder(new EtchedBorder()));
      jPanelButtons.setPreferredSize(new Dimension(10, 40));
      jButtonApply.setText("Create geometry and grid");
      jButtonApply.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButtonApplyActionPerformed(evt);
         }
      });
      
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.anchor = GridBagConstraints.EAST;
      gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
      jPanelButtons.add(jButtonApply, gridBagConstraints1);
      
      jButton1.setText("Close");
      jButton1.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton1ActionPerformed(evt);
         }
      });
      
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
      jPanelButtons.add(jButton1, gridBagConstraints1);
      
      // Buttons sit in the SOUTH of the content pane. The schematic panel, holding the picture,
      // the instructions and both input panels, goes NORTH.
      getContentPane().add(jPanelButtons, BorderLayout.SOUTH);
      
      jPanelSchematic.setLayout(new GridBagLayout());
      
      jPanelSchematic.setBorder(new EtchedBorder());
      jPanelSchematic.setPreferredSize(new Dimension(600, 400));
      // Loaded from the classpath, so the image must be packaged at this resource path alongside
      // the classes.
      jLabel1.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/grid2da/icons/CDnozzle.jpg")));
      jLabel1.setForeground(new Color(204, 204, 204));
      jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
      jLabel1.setPreferredSize(new Dimension(175, 110));
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
      jPanelSchematic.add(jLabel1, gridBagConstraints1);
      
      // The text describes the two Enter paths: the section and radial count fields lead to
      // refreshGrid, and the total field leads to the automatic distribution.
      jLabel2.setText("<html><font size=\"3\" color=\"red\">Click on \"Create Geometry and Grid\" button to create the grid. To change number of cells in any section, enter the number required and press ENTER. Alternately, enter the number of cells needed in axial direction and press ENTER to get an automatic distribution of cells.</font ><html>");
      jLabel2.setPreferredSize(new Dimension(41, 150));
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
      jPanelSchematic.add(jLabel2, gridBagConstraints1);
      
      jPanel1.setLayout(new GridBagLayout());
      
      jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Radial Dimensions"));
      jPanel1.setPreferredSize(new Dimension(225, 200));
      jLabelInletRadius.setText("Inlet Radius (Ri)");
      jLabelInletRadius.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(6, 3, 6, 3);
      jPanel1.add(jLabelInletRadius, gridBagConstraints1);
      
      // Default radii: the throat value 0.05 is below both the inlet 0.1 and the outlet 0.075,
      // which gives the narrowing-then-widening wall that drawGeometry builds.
      jTextFieldInletRadius.setText("0.1");
      jTextFieldInletRadius.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldInletRadius.setPreferredSize(new Dimension(50, 21));
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.insets = new Insets(6, 3, 6, 3);
      jPanel1.add(jTextFieldInletRadius, gridBagConstraints1);
      
      jLabel11.setText("Throat Radius (Rt)");
      jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(6, 3, 6, 3);
      jPanel1.add(jLabel11, gridBagConstraints1);
      
      jTextFieldThroatRadius.setText("0.05");
      jTextFieldThroatRadius.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldThroatRadius.setPreferredSize(new Dimension(50, 21));
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.insets = new Insets(6, 3, 6, 3);
      jPanel1.add(jTextFieldThroatRadius, gridBagConstraints1);
      
      jLabelOutletRadius.setText("Outlet Radius (Ro)");
      jLabelOutletRadius.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(6, 3, 6, 3);
      jPanel1.add(jLabelOutletRadius, gridBagConstraints1);
      
      jTextFieldOutletRadius.setText("0.075");
      jTextFieldOutletRadius.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldOutletRadius.setPreferredSize(new Dimension(50, 21));
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.insets = new Insets(6, 3, 6, 3);
      jPanel1.add(jTextFieldOutletRadius, gridBagConstraints1);
      
      jLabel19.setText("Cells in radial direction");
      jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 4;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(60, 3, 6, 3);
      jPanel1.add(jLabel19, gridBagConstraints1);
      
      // Radial cell count. Both getNumberOfCells and distributeCellsInAxialDirection read it,
      // require at least 1, and store it in _jtjg[1].
      jTextFieldJCells.setText("10");
      jTextFieldJCells.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldJCells.setPreferredSize(new Dimension(50, 21));
      // A key listener rather than an action listener: refreshGrid sees every key press and
      // filters for Enter itself.
      jTextFieldJCells.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent evt) {
            jTextFieldJCellsKeyPressed(evt);
         }
      });
      
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 4;
      gridBagConstraints1.insets = new Insets(60, 3, 6, 3);
      jPanel1.add(jTextFieldJCells, gridBagConstraints1);
      
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
      // The radial panel sits under the picture and the axial panel under the instructions, both
      // in grid row 2 of the schematic panel.
      jPanelSchematic.add(jPanel1, gridBagConstraints1);
      
      jPanel2.setLayout(new GridBagLayout());
      
      jPanel2.setBorder(new TitledBorder(new EtchedBorder(), "Axial Dimensions"));
      jPanel2.setPreferredSize(new Dimension(335, 225));
      jLabel12.setText("Length");
      jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jLabel12, gridBagConstraints1);
      
      jLabel13.setText("Cells");
      jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 2;
      gridBagConstraints1.gridy = 0;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jLabel13, gridBagConstraints1);
      
      jLabel14.setText("Inlet Section (Li)");
      jLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jLabel14, gridBagConstraints1);
      
      jTextFieldInletLength.setText("0.6");
      jTextFieldInletLength.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldInletLength.setPreferredSize(new Dimension(50, 21));
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jTextFieldInletLength, gridBagConstraints1);
      
      // The default counts 60, 10, 20 and 10 are exactly the split distributeCellsInAxialDirection
      // produces for the default lengths and a total of 100, so the call in init writes the same
      // values back.
      jTextFieldICellsInlet.setText("60");
      jTextFieldICellsInlet.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldICellsInlet.setPreferredSize(new Dimension(50, 21));
      jTextFieldICellsInlet.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent evt) {
            jTextFieldICellsInletKeyPressed(evt);
         }
      });
      
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 2;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jTextFieldICellsInlet, gridBagConstraints1);
      
      jLabel15.setText("Converging Section (Lc)");
      jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jLabel15, gridBagConstraints1);
      
      jTextFieldConvergingSectionLength.setText("0.1");
      jTextFieldConvergingSectionLength.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldConvergingSectionLength.setPreferredSize(new Dimension(50, 21));
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jTextFieldConvergingSectionLength, gridBagConstraints1);
      
      jTextFieldICellsConverging.setText("10");
      jTextFieldICellsConverging.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldICellsConverging.setPreferredSize(new Dimension(50, 21));
      jTextFieldICellsConverging.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent evt) {
            jTextFieldICellsConvergingKeyPressed(evt);
         }
      });
      
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 2;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jTextFieldICellsConverging, gridBagConstraints1);
      
      jLabel16.setText("Diverging Section (Le)");
      jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jLabel16, gridBagConstraints1);
      
      jTextFieldDivergingSectionLength.setText("0.2");
      jTextFieldDivergingSectionLength.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldDivergingSectionLength.setPreferredSize(new Dimension(50, 21));
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jTextFieldDivergingSectionLength, gridBagConstraints1);
      
      jTextFieldICellsExpanding.setText("20");
      jTextFieldICellsExpanding.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldICellsExpanding.setPreferredSize(new Dimension(50, 21));
      jTextFieldICellsExpanding.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent evt) {
            jTextFieldICellsExpandingKeyPressed(evt);
         }
      });
      
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 2;
      gridBagConstraints1.gridy = 3;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jTextFieldICellsExpanding, gridBagConstraints1);
      
      jLabel17.setText("Outlet Straight Section (Lo)");
      jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 4;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jLabel17, gridBagConstraints1);
      
      jTextFieldOutletStraightSectionLength.setText("0.1");
      jTextFieldOutletStraightSectionLength.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldOutletStraightSectionLength.setPreferredSize(new Dimension(50, 21));
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 4;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jTextFieldOutletStraightSectionLength, gridBagConstraints1);
      
      jTextFieldICellsOutlet.setText("10");
      jTextFieldICellsOutlet.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldICellsOutlet.setPreferredSize(new Dimension(50, 21));
      jTextFieldICellsOutlet.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent evt) {
            jTextFieldICellsOutletKeyPressed(evt);
         }
      });
      
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 2;
      gridBagConstraints1.gridy = 4;
      gridBagConstraints1.insets = new Insets(4, 2, 4, 2);
      jPanel2.add(jTextFieldICellsOutlet, gridBagConstraints1);
      
      jLabel18.setText("Distribute cells in axial direction");
      jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 5;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(16, 2, 4, 2);
      jPanel2.add(jLabel18, gridBagConstraints1);
      
      // The total field uses an action listener, which a JTextField fires when Enter is pressed,
      // so no key filtering is needed here.
      jTextFieldICells.setText("100");
      jTextFieldICells.setHorizontalAlignment(SwingConstants.RIGHT);
      jTextFieldICells.setPreferredSize(new Dimension(50, 21));
      jTextFieldICells.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jTextFieldICellsActionPerformed(evt);
         }
      });
      
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 2;
      gridBagConstraints1.gridy = 5;
      gridBagConstraints1.insets = new Insets(16, 2, 4, 2);
      jPanel2.add(jTextFieldICells, gridBagConstraints1);
      
      gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
      jPanelSchematic.add(jPanel2, gridBagConstraints1);
      
      getContentPane().add(jPanelSchematic, BorderLayout.NORTH);
      
      // Sizes the dialog from the preferred sizes set above; the dialog itself is not resizable.
      pack();
   }
   
   /**
    * Hides rather than disposes, so the same instance keeps its entered values and its
    * _geometryDone state if it is shown again.
    */
   private void jButton1ActionPerformed(ActionEvent evt)
   {
      this.setVisible(false);
   }
   
   /**
    * _geometryDone is set before the distribution runs, so even the first click ends in a grid,
    * because distributeCellsInAxialDirection regenerates only when that flag is true. The split is
    * decided by the total field, not the typed section counts, and the section fields are
    * overwritten with the result.
    */
   private void jButtonApplyActionPerformed(ActionEvent evt)
   {
    
    if(getData()) {
       if(!_geometryDone) {
          drawGeometry();
          disableGeometry();
          doTopology();
          _geometryDone = true;
       }
       distributeCellsInAxialDirection();
    }
    
   }
   
   /**
    * Locks the seven dimension fields once the outline exists, so the key points already sent to
    * the controller keep matching _xLocations. The cell count fields stay editable.
    */
   public void disableGeometry() {
      jTextFieldConvergingSectionLength.setEnabled(false);
      jTextFieldDivergingSectionLength.setEnabled(false);
      jTextFieldInletLength.setEnabled(false);
      jTextFieldOutletStraightSectionLength.setEnabled(false);
      jTextFieldInletRadius.setEnabled(false);
      jTextFieldOutletRadius.setEnabled(false);
      jTextFieldThroatRadius.setEnabled(false);
   }
   
   /**
    * The radial field and each of the four section count fields route to refreshGrid; these
    * handlers differ only in which field they are attached to.
    */
   private void jTextFieldJCellsKeyPressed(KeyEvent evt)
   {
    refreshGrid(evt);
   }
   
   /**
    * Fired on Enter in the total field. getData runs first so the split uses the current lengths
    * in _xLocations.
    */
   private void jTextFieldICellsActionPerformed(ActionEvent evt)
   {
    if(getData()) {
       distributeCellsInAxialDirection();
    }
   }
   
   private void jTextFieldICellsOutletKeyPressed(KeyEvent evt)
   {
    refreshGrid(evt);
   }
   
   private void jTextFieldICellsExpandingKeyPressed(KeyEvent evt)
   {
    refreshGrid(evt);
   }
   
   private void jTextFieldICellsConvergingKeyPressed(KeyEvent evt)
   {
    refreshGrid(evt);
   }
   
   private void jTextFieldICellsInletKeyPressed(KeyEvent evt)
   {
    refreshGrid(evt);
   }
   
   /**
    * The conditions short-circuit: a non-Enter key parses nothing, and if getData fails the counts
    * are not read. Unlike the Create path, the grid uses the typed per-section counts as they
    * stand, with no redistribution; getNumberOfCells also rewrites the total field to their sum.
    */
   private void refreshGrid(KeyEvent evt) {
      if((evt.getKeyCode() == KeyEvent.VK_ENTER) && getData() && getNumberOfCells()) {
         // Like the Create button, this path locks the geometry fields once the geometry is
         // drawn, so _xLocations keeps matching the drawn outline.
         if(!_geometryDone) {
            drawGeometry();
            disableGeometry();
            doTopology();
            _geometryDone = true;
         }
         doGrid();
      }
      
   }
   
   /**
    * Defines the nozzle outline as ten key points walked counterclockwise: five along the axis at
    * the section boundaries, then back along the wall at the radii. With the defaults the axis
    * points are x = 0, 0.6, 0.7, 0.9 and 1.0, and the wall points are (1.0, 0.075), (0.9, 0.075),
    * (0.7, 0.05), (0.6, 0.1) and (0, 0.1). doTopology merges control points with these key point
    * indices 0 to 9.
    */
   public void drawGeometry() {
      double totalLength = _li + _le + _lc + _lout;
      double convergingSectionEnd = _li + _lc;
      // Equals _li + _lc + _le, the axial position where the outlet straight section starts.
      double exitStraightSectionStart = totalLength - _lout;
      
      _bfcGuiController.addGeometryKeyPoint(0, 0);
      _bfcGuiController.addGeometryKeyPoint(_li, 0);
      _bfcGuiController.addGeometryKeyPoint(convergingSectionEnd, 0);
      _bfcGuiController.addGeometryKeyPoint(exitStraightSectionStart, 0);
      _bfcGuiController.addGeometryKeyPoint(totalLength, 0);
      _bfcGuiController.addGeometryKeyPoint(totalLength, _ro);
      _bfcGuiController.addGeometryKeyPoint(exitStraightSectionStart, _ro);
      _bfcGuiController.addGeometryKeyPoint(convergingSectionEnd, _rt);
      _bfcGuiController.addGeometryKeyPoint(_li, _ri);
      _bfcGuiController.addGeometryKeyPoint(0, _ri);
      
      // Joins consecutive key points 0 to 9 with nine lines and names shapes 0 to 8 s1 to s9. The
      // closing line from key point 9 back to 0 is added after the loop and gets no name.
      for(int i = 0; i < 9; i++) {
         _bfcGuiController.addLine2D(i, i + 1);
         _bfcGuiController.nameNumberedShape(i, "s" + (i +
                 1));
      }
      _bfcGuiController.addLine2D(9, 0);
   }
   
   public void doTopology() {
      // The control points merged below span i = 0 to 4 and j = 0 to 1. Each i column therefore
      // lines up with one of the five section boundaries held in _xLocations and _itig.
      _bfcGuiController.generateNewTopology(4, 1);
      
      // bottom row of control points to key points 0-4, top row to key points 9-5
      _bfcGuiController.manuallyMergeKeyAndControlPoints(0, 0, 0);
      _bfcGuiController.manuallyMergeKeyAndControlPoints(1, 0, 1);
      _bfcGuiController.manuallyMergeKeyAndControlPoints(2, 0, 2);
      _bfcGuiController.manuallyMergeKeyAndControlPoints(3, 0, 3);
      _bfcGuiController.manuallyMergeKeyAndControlPoints(4, 0, 4);
      _bfcGuiController.manuallyMergeKeyAndControlPoints(0, 1, 9);
      _bfcGuiController.manuallyMergeKeyAndControlPoints(1, 1, 8);
      _bfcGuiController.manuallyMergeKeyAndControlPoints(2, 1, 7);
      _bfcGuiController.manuallyMergeKeyAndControlPoints(3, 1, 6);
      _bfcGuiController.manuallyMergeKeyAndControlPoints(4, 1, 5);
      _bfcGuiController.mapTopologyToGeometry();
      
      int ptNumber = 0;
      int subNumber = 0;
      int margin = 1;
      intVector v = new intVector();
      v.append(6);
      v.append(5);
      v.append(4);
      v.append(3);
      v.append(2);
   }
   
   /**
    * Uses _itig and _jtjg as they stand, so getNumberOfCells or the distribution must have filled
    * them first. The regions are rebuilt after every regeneration.
    */
   public void doGrid() {
      _bfcGuiController.doGenerateNewAlgebraicGrid(_itig, _jtjg);
      createRegion();
   }
   
   /**
    * Parses the seven dimensions in screen order. The first field that is not a number, or is not
    * above zero, gets a message and the focus, and the method returns false. Fields parsed before
    * the failing one keep their new values, but _xLocations is updated only when all seven pass.
    */
   public boolean getData() {
      try {
         _ri = Double.parseDouble(jTextFieldInletRadius.getText().trim());
         if(_ri <= 0) {
            JOptionPane.showMessageDialog(this,
                    "Inlet radius must be greater than zero.");
            jTextFieldInletRadius.requestFocus();
            return false;
         }
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid inlet radius");
         jTextFieldInletRadius.requestFocus();
         return false;
      }
      
      try {
         _rt = Double.parseDouble(jTextFieldThroatRadius.getText().trim());
         if(_rt <= 0) {
            JOptionPane.showMessageDialog(this,
                    "Throat radius must be greater than zero.");
            jTextFieldThroatRadius.requestFocus();
            return false;
         }
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid throat radius");
         jTextFieldThroatRadius.requestFocus();
         return false;
      }
      
      try {
         _ro = Double.parseDouble(jTextFieldOutletRadius.getText().trim());
         if(_ro <= 0) {
            JOptionPane.showMessageDialog(this,
                    "Outlet radius must be greater than zero.");
            jTextFieldOutletRadius.requestFocus();
            return false;
         }
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid outlet radius");
         jTextFieldOutletRadius.requestFocus();
         return false;
      }
      
      try {
         _li = Double.parseDouble(jTextFieldInletLength.getText().trim());
         if(_li <= 0) {
            JOptionPane.showMessageDialog(this,
                    "Inlet section length must be greater than zero.");
            jTextFieldInletLength.requestFocus();
            return false;
         }
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid inlet section length");
         jTextFieldInletLength.requestFocus();
         return false;
      }
      
      try {
         _lc = Double.parseDouble(jTextFieldConvergingSectionLength.getText().
                 trim());
         if(_lc <= 0) {
            JOptionPane.showMessageDialog(this,
                    "Converging section length must be greater than zero.");
            jTextFieldConvergingSectionLength.requestFocus();
            return false;
         }
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid convergent section length");
         jTextFieldConvergingSectionLength.requestFocus();
         return false;
      }
      
      try {
         _le = Double.parseDouble(jTextFieldDivergingSectionLength.getText().
                 trim());
         if(_le <= 0) {
            JOptionPane.showMessageDialog(this,
                    "Diverging section length must be greater than zero.");
            jTextFieldDivergingSectionLength.requestFocus();
            return false;
         }
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid divergent section length");
         jTextFieldDivergingSectionLength.requestFocus();
         return false;
      }
      
      try {
         _lout = Double.parseDouble(jTextFieldOutletStraightSectionLength.
                 getText().trim());
         if(_lout <= 0) {
            JOptionPane.showMessageDialog(this,
                    "Outlet section length must be greater than zero.");
            jTextFieldOutletStraightSectionLength.requestFocus();
            return false;
         }
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid outlet section length");
         jTextFieldOutletStraightSectionLength.requestFocus();
         return false;
      }
      
      // Same boundary formulas as drawGeometry, so _xLocations matches the key points on the axis;
      // the two must be changed together.
      double totalLength = _li + _le + _lc + _lout;
      double convergingSectionEnd = _li + _lc;
      double exitStraightSectionStart = totalLength - _lout;
      
      _xLocations[0] = 0;
      _xLocations[1] = _li;
      _xLocations[2] = convergingSectionEnd;
      _xLocations[3] = exitStraightSectionStart;
      _xLocations[4] = totalLength;
      
      return true;
      
   }
   
   /**
    * Turns the four typed section counts into running totals in _itig and stores the radial count
    * in _jtjg; each count must be at least 1. For 60, 10, 20, 10 and 10 radial cells, _itig
    * becomes 0, 60, 70, 90, 100 and _jtjg becomes 0, 10. On a failure the field is focused and
    * false is returned, while entries filled before it keep their new values.
    */
   public boolean getNumberOfCells() {
      int locationIndex = 0;
      _itig[locationIndex] = 0;
      _jtjg[locationIndex] = 0;
      locationIndex++;
      try {
         int nCells_ = Integer.parseInt(jTextFieldICellsInlet.getText().trim());
         if(nCells_ < 1) {
            JOptionPane.showMessageDialog(this,
                    "Enter valid number of cells");
            jTextFieldICellsInlet.requestFocus();
            return false;
         }
         // locationIndex advances only after a valid count, so each section adds onto the index of
         // the boundary before it.
         _itig[locationIndex] = _itig[locationIndex - 1] + nCells_;
         locationIndex++;
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid number of cells");
         jTextFieldICellsInlet.requestFocus();
         return false;
      }
      try {
         int nCells_ = Integer.parseInt(jTextFieldICellsConverging.getText().
                 trim());
         if(nCells_ < 1) {
            JOptionPane.showMessageDialog(this,
                    "Enter valid number of cells");
            jTextFieldICellsConverging.requestFocus();
            return false;
         }
         _itig[locationIndex] = _itig[locationIndex - 1] + nCells_;
         locationIndex++;
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid number of cells");
         jTextFieldICellsConverging.requestFocus();
         return false;
      }
      try {
         int nCells_ = Integer.parseInt(jTextFieldICellsExpanding.getText().
                 trim());
         if(nCells_ < 1) {
            JOptionPane.showMessageDialog(this,
                    "Enter valid number of cells");
            jTextFieldICellsExpanding.requestFocus();
            return false;
         }
         _itig[locationIndex] = _itig[locationIndex - 1] + nCells_;
         locationIndex++;
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid number of cells");
         jTextFieldICellsExpanding.requestFocus();
         return false;
      }
      try {
         int nCells_ = Integer.parseInt(jTextFieldICellsOutlet.getText().trim());
         if(nCells_ < 1) {
            JOptionPane.showMessageDialog(this,
                    "Enter valid number of cells");
            jTextFieldICellsOutlet.requestFocus();
            return false;
         }
         _itig[locationIndex] = _itig[locationIndex - 1] + nCells_;
         locationIndex++;
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid number of cells");
         jTextFieldICellsOutlet.requestFocus();
         return false;
      }
      
      try {
         int nCells_ = Integer.parseInt(jTextFieldJCells.getText().trim());
         if(nCells_ < 1) {
            JOptionPane.showMessageDialog(this,
                    "Enter valid number of cells");
            jTextFieldJCells.requestFocus();
            return false;
         }
         _jtjg[1] = nCells_;
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid number of cells");
         jTextFieldJCells.requestFocus();
         return false;
      }
      
      // The last running total is the axial cell count. It is written back to the total field so
      // that field agrees with the typed sections.
      nCells = _itig[locationIndex - 1];
      jTextFieldICells.setText(nCells + "");
      
      return true;
   }
   
   /**
    * Splits the total axial count over the four sections so that no cell is longer than the total
    * length divided by nCells - 1. Each pass gives one more cell to every section still too
    * coarse. A section is done once its length divided by its cells fits that limit, and the loop
    * stops when all four are done or the cells run out. Cells left over are not assigned, so the
    * sections can sum to less than the total. Requires _xLocations from a successful getData.
    */
   public void distributeCellsInAxialDirection() {
      try {
         // Any exception here, not only NumberFormatException, stops the method before _itig or
         // the section fields change.
         nCells = Integer.parseInt(jTextFieldICells.getText().trim());
      }
      catch (Exception e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid number of cells in axial direction");
         jTextFieldICells.requestFocus();
         return;
      }
      
      // As in getNumberOfCells, the radial count must be at least 1.
      _jtjg[0] = 0;
      try {
         int nCells_ = Integer.parseInt(jTextFieldJCells.getText().trim());
         if(nCells_ < 1) {
            JOptionPane.showMessageDialog(this,
                    "Enter valid number of cells");
            jTextFieldJCells.requestFocus();
            return;
         }
         _jtjg[1] = nCells_;
      }
      catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(this,
                 "Enter valid number of cells");
         jTextFieldJCells.requestFocus();
         return;
      }
      
      
      int nSections = 5;
      int nJCells = 2;
      // Indexed by the end boundary of each section, 1 to 4; slot 0 stays 0 and is never filled.
      int cells[] = new int[nSections];
      int itig[] = new int[nSections];
      int jtjg[] = new int[nJCells];
      itig[0] = 0;
      
      for(int i = 1; i < nSections; i++) {
         cells[i] = 0;
      }
      
      // Worked example with the defaults: a total length of 1.0 and 100 cells give 1.0 / 99, about
      // 0.0101.
      double maxCellSize = (_xLocations[nSections - 1] - _xLocations[0]) /
              (double) (nCells - 1);
      
      // flag to determine if an already allocated cell size is right or not
      
      boolean _iFlag[] = new boolean[nSections - 1];
      // Section lengths: 0.6, 0.1, 0.2 and 0.1 for the defaults.
      double _deltaX[] = new double[nSections - 1];
      
      for(int i = 0; i < (nSections - 1); i++) {
         _iFlag[i] = false;
         _deltaX[i] = (_xLocations[i + 1] - _xLocations[i]);
      }
      
      boolean ifLoop = true;
      
      // hand out one cell per pass to each section whose cell size is still too large
      while(ifLoop) {
         for(int i = 1; i < nSections; i++) {
            
            if(!_iFlag[i - 1]) {
               // Once the total is used up, the inner loop breaks, and ifLoop being false ends the
               // outer loop without running the completion check.
               if(nCells >= 1) {
                  cells[i]++;
                  nCells--;
               }
               else {
                  ifLoop = false;
                  break;
               }
               
               double delX = _deltaX[i - 1] / (double) (cells[i]);
               
               // Trace with the defaults: the two 0.1 sections pass at 10 cells (0.01 each), the
               // 0.2 section at 20, and the 0.6 section at 60, taking the last of the 100 cells.
               // The result is the split 60, 10, 20, 10.
               if(delX <= maxCellSize) {
                  _iFlag[i - 1] = true;
               } // end if
 
            } // end if
         } // end i - loop
         
         if(ifLoop) {
            // check to check if finished
            for(int i = 0; i < (nSections - 1); i++) {
               
               // A non-zero count clears ifLoop, but any section not yet flagged sets it again and
               // breaks. The loop therefore ends here only when all four sections are flagged.
               if(cells[i + 1] != 0) {
                  ifLoop = false;
               }
               
               if(!_iFlag[i]) {
                  ifLoop = true;
                  break;
               }
               
            }
         }
         
      }
      
      for(int i = 1; i < nSections; i++) {
         
         // Running totals, as in getNumberOfCells: 0, 60, 70, 90, 100 for the default split.
         itig[i] = itig[i - 1] + cells[i];
      }
      
      // Replaces the field with the local array, then writes the per-section counts back to their
      // text fields.
      _itig = itig;
      updateCells(cells);
      
      // Before the geometry exists only the text fields change; afterwards the grid and regions
      // are regenerated with the new split.
      if(_geometryDone) {
         _bfcGuiController.doGenerateNewAlgebraicGrid(_itig, _jtjg);
         createRegion();
      }
   }
   
   /**
    * Clears all regions, then names the four boundaries by IJ index ranges: INLET on i = 1, OUTLET
    * on i = 999, BOTTOM on j = 1 and TOP on j = 999. Clearing first means each call adds the four
    * regions to an empty set.
    */
   public void createRegion(){
        BfcGuiController bfc = _bfcGuiController;
        bfc.deleteALLGrid2DRegions();
        bfc.locateGrid2DRegionFromIJ(1,1,1,999, "INLET");
        bfc.locateGrid2DRegionFromIJ(999,1,999,999, "OUTLET");
        bfc.locateGrid2DRegionFromIJ(1,1,999,1, "BOTTOM");
        bfc.locateGrid2DRegionFromIJ(1,999,999,999, "TOP");
    }
   /**
    * Skips index 0 because the counts are indexed by section end boundary; indices 1 to 4 map to
    * the inlet, converging, diverging and outlet fields.
    */
   private void updateCells(int[] cellNums) {
      jTextFieldICellsInlet.setText(cellNums[1] + "");
      jTextFieldICellsConverging.setText(cellNums[2] + "");
      jTextFieldICellsExpanding.setText(cellNums[3] + "");
      jTextFieldICellsOutlet.setText(cellNums[4] + "");
   }
   
   /** Hides the dialog when its window is closed */
   private void closeDialog(WindowEvent evt)
   {
      setVisible(false);
      
   }
   
   public void actionPerformed(ActionEvent evt) {
   }
   
   public void focusGained(FocusEvent evt) {
   }
   
   public void focusLost(FocusEvent evt) {
   }
   
   
   /**
    * Swing components created in initComponents. The text fields are the dialog's only input and
    * are re-read on every validation.
    */
   private JPanel jPanelButtons;
   private JButton jButtonApply;
   private JButton jButton1;
   private JPanel jPanelSchematic;
   private JLabel jLabel1;
   private JLabel jLabel2;
   private JPanel jPanel1;
   private JLabel jLabelInletRadius;
   private JTextField jTextFieldInletRadius;
   private JLabel jLabel11;
   private JTextField jTextFieldThroatRadius;
   private JLabel jLabelOutletRadius;
   private JTextField jTextFieldOutletRadius;
   private JLabel jLabel19;
   private JTextField jTextFieldJCells;
   private JPanel jPanel2;
   private JLabel jLabel12;
   private JLabel jLabel13;
   private JLabel jLabel14;
   private JTextField jTextFieldInletLength;
   private JTextField jTextFieldICellsInlet;
   private JLabel jLabel15;
   private JTextField jTextFieldConvergingSectionLength;
   private JTextField jTextFieldICellsConverging;
   private JLabel jLabel16;
   private JTextField jTextFieldDivergingSectionLength;
   private JTextField jTextFieldICellsExpanding;
   private JLabel jLabel17;
   private JTextField jTextFieldOutletStraightSectionLength;
   private JTextField jTextFieldICellsOutlet;
   private JLabel jLabel18;
   private JTextField jTextFieldICells;
   
}
