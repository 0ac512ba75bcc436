/*
 * Builds a Swing dialog with four tabs (seed points, rake, integration properties, colour) that
 * turns user input into calls on the VisualizerBean held in the inherited _vBean field. Text
 * fields are parsed with Double.parseDouble or Integer.parseInt only when a Refresh button fires.
 * Enter keys and the direction radio buttons reach that same code by calling doClick on those
 * buttons. The colour controls and the transparency box call the bean at once. Property updates
 * are ignored until initPage has run, because the _initialized flag gates
 * refreshStreamlineProperties; apply picks a refresh by the selected tab and then shows the
 * streamlines.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.vtk_interface.Acr_Vtk_Interface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * StreamLinesPanel is a form which configures the Streamline section of the
 * visualizer..
 *  
 */

public final class StreamLinesPanel extends BaseDialog
{

    // variable declarations
    private boolean _initialized;
    /**
     * _maxproptime, _termspeed, _steplength and _intestep hold the last numbers parsed from the
     * Properties fields. refreshStreamlineProperties assigns each one before any of them is passed
     * to the bean, so after a parse error the earlier ones in that sequence can hold new values
     * that never reached the bean.
     */
    private double _maxproptime;
    private double _termspeed;
    private double _steplength;
    private double _intestep;
    /**
     * True only while jComboBoxColourActionPerformed marks the Constant Colour radio button.
     * During that window jRadioButtonConstantColourActionPerformed returns early instead of
     * calling the bean's no-argument setStreamlineColorConstant.
     */
    private boolean _disableActionForJRadioButtonConstantColour;

    /**
     *Constructor
     */
    public StreamLinesPanel(Frame parent,
            boolean modal,
            VisualizerBean vbean)
    {
        // Both constructors differ only in the owner type handed to BaseDialog. init001 builds and
        // wires every component, so no other member of this class works on a valid form until it
        // has run.
        super(parent, modal, vbean);
        init001();
    }

    /**
     *Constructor
     */
    public StreamLinesPanel(Dialog parent,
            boolean modal,
            VisualizerBean vbean)
    {
        // Same setup as the Frame-owned constructor, for a dialog owned by another dialog.
        super(parent, modal, vbean);
        init001();
    } // end constructor

    /**
     * Called only from the two constructors. It builds the form, fills the colour list, takes the
     * seed-point table out of view, and sets the dialog-level help key and the hidden Cancel
     * button.
     */
    private void init001()
    {
        initComponents();

        // The flag is cleared before the colour list is filled, because selecting an item in the
        // combo fires its action listener, and that handler both reads and writes this flag.
        _disableActionForJRadioButtonConstantColour = false;

        // populate combo colours..
        for(int ii=0; ii<Acr_Vtk_Interface.getRegionColors().length; ii = ii + 1)
        {
            // Names and colours come from two parallel arrays in Acr_Vtk_Interface. The loop runs
            // over the colour array's length, so combo index i stands for getRegionColors()[i].
            // That pairing is how jComboBoxColourActionPerformed maps a selection back to a Color.
            jComboBoxColour.addItem(
                    Acr_Vtk_Interface.getRegionColorNames()[ii] );
        }
        // Index 3 needs at least four entries, since setSelectedIndex throws
        // IllegalArgumentException for an index outside the list. Because the combo's listener is
        // already attached, this selection runs the colour handler during construction with
        // getRegionColors()[3].
        jComboBoxColour.setSelectedIndex(3);
        // remove the seedPointsTable view..
        jPanelSpecifyPoints.remove( jPanelTableSeedPoints );
        packSpecial();

        setupHelp("Streamline");

        // The flag stays false until initPage runs. Before then, refreshStreamlineProperties
        // ignores the Properties tab, so the default texts written in initComponents never reach
        // the bean ahead of the bean's own values being copied in.
        _initialized = false;

        hideCancelButton(true);

    } // end init001

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        // local variable declarations
        java.awt.GridBagConstraints gridBagConstraints;
        // buttonGroup1 makes the three integration-direction radios mutually exclusive, and
        // buttonGroup2 does the same for the three colour-mode radios.
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        jPanelMain = new JPanel();
        jTabbedPane = new JTabbedPane();
        jPanelSpecifyPoints = new JPanel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jTextFieldSeedPointX = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldSeedPointY = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldSeedPointZ = new JTextField();
        jPanel4 = new JPanel();
        jButtonGetXYZfromCursorLocation = new JButton();
        jButtonAddXYZ = new JButton();
        jPanelTableSeedPoints = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTableStreamlineSeedPoints = new JTable();
        jButtonRefreshSeedPoints = new JButton();
        jPanelRake = new JPanel();
        jPanel1 = new JPanel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jTextFieldStartRakeX = new JTextField();
        jLabel7 = new JLabel();
        jTextFieldStartRakeY = new JTextField();
        jLabel8 = new JLabel();
        jTextFieldStartRakeZ = new JTextField();
        jButtonGetXYZFromCursorRakePoint1 = new JButton();
        jPanel2 = new JPanel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jTextFieldEndRakeX = new JTextField();
        jLabel11 = new JLabel();
        jTextFieldEndRakeY = new JTextField();
        jLabel12 = new JLabel();
        jTextFieldEndRakeZ = new JTextField();
        jButtonGetXYZFromCursorRakePoint2 = new JButton();
        jPanel7 = new JPanel();
        jLabel14 = new JLabel();
        jTextFieldSamplesNumber = new JTextField();
        jPanel5 = new JPanel();
        jButtonRefreshRake = new JButton();
        jLabel1 = new JLabel();
        jPanelProperties = new JPanel();
        jPanel11 = new JPanel();
        jLabel16 = new JLabel();
        jRadioButtonIntegrationDirectionForward = new JRadioButton();
        jRadioButtonIntegrationDirectionBackward = new JRadioButton();
        jRadioButtonIntegrationDirectionBoth = new JRadioButton();
        jPanel12 = new JPanel();
        jLabel17 = new JLabel();
        jTextFieldIntegrationStepLength = new JTextField();
        jLabel18 = new JLabel();
        jTextFieldStepLength = new JTextField();
        jLabel19 = new JLabel();
        jTextFieldTerminalSpeed = new JTextField();
        jLabel20 = new JLabel();
        jTextFieldMaxPropTime = new JTextField();
        jButtonRefreshStreamlineProperties = new JButton();
        jButtonReloadDefaults = new JButton();
        jLabel13 = new JLabel();
        jLabel15 = new JLabel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        jPanelColour = new JPanel();
        jRadioButtonColourByVectorMagnitude = new JRadioButton();
        jRadioButtonColourByScalarMagnitude = new JRadioButton();
        jRadioButtonConstantColour = new JRadioButton();
        jCheckBoxTransparent = new JCheckBox();
        jComboBoxColour = new JComboBox<String>();

        setTitle("StreamLines");
        // With DO_NOTHING_ON_CLOSE, the title-bar close control does not hide or dispose the
        // dialog on its own.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // jPanelMain holds only the tabbed pane and is placed in the centre of the content pane
        // further down.
        jPanelMain.setLayout(new BoxLayout(jPanelMain, BoxLayout.X_AXIS));

        jPanelSpecifyPoints.setLayout(new GridBagLayout());

        // The seed tab asks for 420 by 400. The tabbed pane's preferred size follows its largest
        // tab, so this figure helps set the dialog size after pack.
        jPanelSpecifyPoints.setPreferredSize(new Dimension(420, 400));
        jPanel3.setLayout(new GridBagLayout());

        jPanel3.setBorder(new TitledBorder(new EtchedBorder(), "  Add Seed Point  "));
        // Seed point entry layout: labels sit at grid columns 1, 3 and 5 with fields at 2, 4 and
        // 6, and column 0 stays empty. Each field has weightx 0.3, so the three share spare width
        // evenly.
        jLabel2.setText("  X: ");
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel3.add(jLabel2, gridBagConstraints);

        // The seed fields start at 0. initPage0 overwrites them with the dataset midpoint, and the
        // cursor button overwrites them with the cursor position. setColumns only sets the
        // preferred width; it does not limit input length.
        jTextFieldSeedPointX.setColumns(5);
        jTextFieldSeedPointX.setText("0");
        jTextFieldSeedPointX.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.3;
        jPanel3.add(jTextFieldSeedPointX, gridBagConstraints);

        jLabel3.setText("  Y: ");
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanel3.add(jLabel3, gridBagConstraints);

        jTextFieldSeedPointY.setColumns(5);
        jTextFieldSeedPointY.setText("0");
        jTextFieldSeedPointY.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.3;
        jPanel3.add(jTextFieldSeedPointY, gridBagConstraints);

        jLabel4.setText("  Z: ");
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        jPanel3.add(jLabel4, gridBagConstraints);

        jTextFieldSeedPointZ.setColumns(5);
        jTextFieldSeedPointZ.setText("0");
        jTextFieldSeedPointZ.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.3;
        jPanel3.add(jTextFieldSeedPointZ, gridBagConstraints);

        jPanel4.setLayout(new GridBagLayout());

        jPanel4.setPreferredSize(new Dimension(300, 40));
        jButtonGetXYZfromCursorLocation.setText("Get XYZ from Cursor Location");
        jButtonGetXYZfromCursorLocation.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonGetXYZfromCursorLocationActionPerformed(evt);
            }
        }
        );

        // With no gridx or gridy set, the cursor button takes the first cell of jPanel4, leaving
        // the Add button at column 1 to its right.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanel4.add(jButtonGetXYZfromCursorLocation, gridBagConstraints);

        jButtonAddXYZ.setText("Add ");
        jButtonAddXYZ.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonAddXYZActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 0);
        jPanel4.add(jButtonAddXYZ, gridBagConstraints);

        // jPanel4 spans all seven columns of row 1 in jPanel3, so the two buttons sit under the
        // coordinate row, anchored to the right.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel3.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 2, 2, 2);
        jPanelSpecifyPoints.add(jPanel3, gridBagConstraints);

        // The table panel is fully built and laid out here, although init001 later removes it from
        // the Seed Points tab.
        jPanelTableSeedPoints.setLayout(new BoxLayout(jPanelTableSeedPoints, BoxLayout.X_AXIS));

        jPanelTableSeedPoints.setBorder(new TitledBorder(new EtchedBorder(), "  Enable / Disable Seed Points "));
        jPanelTableSeedPoints.setPreferredSize(new Dimension(422, 150));
        jScrollPane1.setPreferredSize(new Dimension(400, 30));
        // The model has nine empty rows under five headings. Because the anonymous subclass
        // reports column classes, JTable uses its default renderers: a check box for the Boolean
        // Enabled column and right-aligned text for the Integer and Double columns.
        jTableStreamlineSeedPoints.setModel(new DefaultTableModel(
                new Object [][]
                {
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null},
                    {null, null, null, null, null}
        },
                new String []
                {
                    "Pt. No.", "Enabled", "X", "Y", "Z"
        }
        )
        {
            // Per-column class list; getColumnClass indexes it directly by column, so it must stay
            // in step with the five headings.
            Class[] types = new Class []
            {Integer.class, Boolean.class, Double.class, Double.class, Double.class};
            // Only column 1, Enabled, is editable. isCellEditable ignores the row index, so every
            // row follows the same rule.
            boolean[] canEdit = new boolean []
            {false, true, false, false, false};

            @Override
            public Class getColumnClass(int columnIndex)
            {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex)
            {
                return canEdit [columnIndex];
            }
        }
        );
        jScrollPane1.setViewportView(jTableStreamlineSeedPoints);
        jPanelTableSeedPoints.add(jScrollPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 2, 2, 2);
        jPanelSpecifyPoints.add(jPanelTableSeedPoints, gridBagConstraints);

        // The seed Refresh button switches the bean to seed-point mode through
        // jButtonRefreshSeedPointsActionPerformed. apply also clicks this button when the first
        // tab is selected.
        jButtonRefreshSeedPoints.setText("Refresh");
        jButtonRefreshSeedPoints.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonRefreshSeedPointsActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(8, 2, 2, 2);
        jPanelSpecifyPoints.add(jButtonRefreshSeedPoints, gridBagConstraints);

        // Tab order here fixes the indexes that apply() tests: Seed Points is 0, Rake 1,
        // Properties 2 and colour 3.
        jTabbedPane.addTab("Seed Points", jPanelSpecifyPoints);

        jPanelRake.setLayout(new GridBagLayout());

        // With a preferred height of only 10, the Rake tab does not raise the tabbed pane's
        // preferred height, which comes from the tallest tab.
        jPanelRake.setPreferredSize(new Dimension(420, 10));
        jPanel1.setLayout(new GridBagLayout());

        // Components in jPanel1 are added without gridx, so each takes the next cell of row 0.
        // That gives seven columns in all (label, X, field, Y, field, Z, field), which is why the
        // cursor button below spans gridwidth 7.
        jLabel5.setText("Start Point");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jLabel5, gridBagConstraints);

        jLabel6.setText("X:");
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jLabel6, gridBagConstraints);

        jTextFieldStartRakeX.setColumns(6);
        // The rake start defaults to 0, 0, 0 and the end to 1, 1, 1 until initPage0 or a cursor
        // button replaces them.
        jTextFieldStartRakeX.setText("0");
        jTextFieldStartRakeX.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jTextFieldStartRakeX, gridBagConstraints);

        jLabel7.setText("Y: ");
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jLabel7, gridBagConstraints);

        jTextFieldStartRakeY.setColumns(6);
        jTextFieldStartRakeY.setText("0");
        jTextFieldStartRakeY.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jTextFieldStartRakeY, gridBagConstraints);

        jLabel8.setText("Z: ");
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jLabel8, gridBagConstraints);

        jTextFieldStartRakeZ.setColumns(6);
        jTextFieldStartRakeZ.setText("0");
        jTextFieldStartRakeZ.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jTextFieldStartRakeZ, gridBagConstraints);

        // Fills the three start-point fields from the cursor position; nothing is sent to the bean
        // until Refresh.
        jButtonGetXYZFromCursorRakePoint1.setText("< Get from Cursor");
        jButtonGetXYZFromCursorRakePoint1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonGetXYZFromCursorRakePoint1ActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(jButtonGetXYZFromCursorRakePoint1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 2, 16, 2);
        // jPanel1 has no grid position, so it takes the first cell of jPanelRake. The rows of
        // jPanelRake run: 0 start point, 1 end point, 2 sample count, 3 Refresh.
        jPanelRake.add(jPanel1, gridBagConstraints);

        jPanel2.setLayout(new GridBagLayout());

        // The end-point panel repeats the start-point layout: seven relative cells in row 0 and a
        // full-width cursor button in row 1.
        jLabel9.setText("End Point  ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel9, gridBagConstraints);

        jLabel10.setText("X: ");
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel10, gridBagConstraints);

        jTextFieldEndRakeX.setColumns(6);
        jTextFieldEndRakeX.setText("1");
        jTextFieldEndRakeX.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldEndRakeX, gridBagConstraints);

        jLabel11.setText("Y: ");
        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel11, gridBagConstraints);

        jTextFieldEndRakeY.setColumns(6);
        jTextFieldEndRakeY.setText("1");
        jTextFieldEndRakeY.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldEndRakeY, gridBagConstraints);

        jLabel12.setText("Z: ");
        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jLabel12, gridBagConstraints);

        jTextFieldEndRakeZ.setColumns(6);
        jTextFieldEndRakeZ.setText("1");
        jTextFieldEndRakeZ.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jTextFieldEndRakeZ, gridBagConstraints);

        // Fills the three end-point fields from the cursor position.
        jButtonGetXYZFromCursorRakePoint2.setText("< Get from Cursor");
        jButtonGetXYZFromCursorRakePoint2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonGetXYZFromCursorRakePoint2ActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel2.add(jButtonGetXYZFromCursorRakePoint2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(16, 2, 2, 2);
        jPanelRake.add(jPanel2, gridBagConstraints);

        jPanel7.setLayout(new GridBagLayout());

        jLabel14.setText("No. of Samples        ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanel7.add(jLabel14, gridBagConstraints);

        // Enter here fires jTextFieldSamplesNumberActionPerformed, which clicks the rake Refresh
        // button. The text must parse as an int, so 11 is accepted while 11.0 or 1e1 raises
        // NumberFormatException in the refresh handler.
        jTextFieldSamplesNumber.setToolTipText("Type \"Enter\" or \"Return\" or click the Refresh button.");
        jTextFieldSamplesNumber.setColumns(12);
        jTextFieldSamplesNumber.setText("11");
        jTextFieldSamplesNumber.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldSamplesNumber.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldSamplesNumberActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanel7.add(jTextFieldSamplesNumber, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(16, 2, 2, 2);
        jPanelRake.add(jPanel7, gridBagConstraints);

        jPanel5.setLayout(new GridBagLayout());

        // Rake Refresh parses all seven rake fields and sends them in one call; apply clicks it
        // when the Rake tab is selected.
        jButtonRefreshRake.setText("Refresh");
        jButtonRefreshRake.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonRefreshRakeActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel5.add(jButtonRefreshRake, gridBagConstraints);

        // The red hint tells the user that typed rake values take effect only after Refresh,
        // matching the handler that reads the fields on click.
        jLabel1.setText("Click Refresh button after entering data >>>");
        jLabel1.setForeground(Color.red);
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel5.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 2, 2, 2);
        jPanelRake.add(jPanel5, gridBagConstraints);

        jTabbedPane.addTab("Rake", jPanelRake);

        jPanelProperties.setLayout(new GridBagLayout());

        jPanel11.setLayout(new GridBagLayout());

        // The direction row in jPanel11 places its label and three radios in consecutive cells of
        // row 0.
        jLabel16.setText("Integration Direction");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanel11.add(jLabel16, gridBagConstraints);

        jRadioButtonIntegrationDirectionForward.setText("Forward");
        buttonGroup1.add(jRadioButtonIntegrationDirectionForward);
        // Each direction radio forwards to the properties Refresh button, so a direction change
        // also re-sends the four numeric fields.
        jRadioButtonIntegrationDirectionForward.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonIntegrationDirectionForwardActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanel11.add(jRadioButtonIntegrationDirectionForward, gridBagConstraints);

        jRadioButtonIntegrationDirectionBackward.setText("Backward");
        buttonGroup1.add(jRadioButtonIntegrationDirectionBackward);
        jRadioButtonIntegrationDirectionBackward.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonIntegrationDirectionBackwardActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanel11.add(jRadioButtonIntegrationDirectionBackward, gridBagConstraints);

        // Preselecting Both through setSelected does not fire its action listener, so building the
        // form triggers no refresh.
        jRadioButtonIntegrationDirectionBoth.setSelected(true);
        jRadioButtonIntegrationDirectionBoth.setText("Both");
        buttonGroup1.add(jRadioButtonIntegrationDirectionBoth);
        jRadioButtonIntegrationDirectionBoth.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonIntegrationDirectionBothActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanel11.add(jRadioButtonIntegrationDirectionBoth, gridBagConstraints);

        // Added with default constraints, the direction row falls in the first cell of
        // jPanelProperties, above jPanel12, which is placed at row 1.
        jPanelProperties.add(jPanel11, new GridBagConstraints());

        jPanel12.setLayout(new GridBagLayout());

        // jLabel17 has no explicit grid position and is the first component added, so it lands at
        // (0,0) beside jTextFieldMaxPropTime at (1,0). The rows of jPanel12 are: 0 propagation
        // time, 1 its hint, 2 terminal speed, 3 spacer, 4 characteristic time unit, 5 and 6 hints,
        // 7 integration step length, 8 hint, 9 Reload Defaults, 11 Refresh. The add order differs
        // from the row order, so only the grid numbers pair each label with its field.
        jLabel17.setText("Stop Integrating at Time: ");
        jLabel17.setHorizontalAlignment(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 0, 4);
        jPanel12.add(jLabel17, gridBagConstraints);

        // This field sits at row 7 beside the Integration Step Length label. It has no action
        // listener, so pressing Enter here does nothing; its text is read only when
        // refreshStreamlineProperties runs.
        jTextFieldIntegrationStepLength.setColumns(5);
        jTextFieldIntegrationStepLength.setText("0.5");
        jTextFieldIntegrationStepLength.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 0, 4);
        jPanel12.add(jTextFieldIntegrationStepLength, gridBagConstraints);

        jLabel18.setText("Stop Integrating at Terminal Speed: ");
        jLabel18.setHorizontalAlignment(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 0, 4);
        jPanel12.add(jLabel18, gridBagConstraints);

        // jTextFieldStepLength sits at row 4 beside the Characteristic Time Unit label and is sent
        // with setStreamlineStepLength. Enter here triggers the properties refresh.
        jTextFieldStepLength.setColumns(5);
        jTextFieldStepLength.setText("0.1");
        jTextFieldStepLength.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStepLength.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldStepLengthActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 0, 4);
        jPanel12.add(jTextFieldStepLength, gridBagConstraints);

        jLabel19.setText("Characteristic Time Unit: ");
        jLabel19.setToolTipText("Smaller values result in smoother streamlines.");
        jLabel19.setHorizontalAlignment(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 0, 4);
        jPanel12.add(jLabel19, gridBagConstraints);

        jTextFieldTerminalSpeed.setColumns(5);
        // The default uses Java's e-notation, which Double.parseDouble accepts. initPropsPage
        // later rewrites the text through Double.toString, which writes such a value as 1.0E-30.
        jTextFieldTerminalSpeed.setText("1.0e-30");
        jTextFieldTerminalSpeed.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldTerminalSpeed.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldTerminalSpeedActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 0, 4);
        jPanel12.add(jTextFieldTerminalSpeed, gridBagConstraints);

        jLabel20.setText("Integration Step Length: ");
        jLabel20.setToolTipText("This is a fraction of cell length");
        jLabel20.setHorizontalAlignment(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 0, 4);
        jPanel12.add(jLabel20, gridBagConstraints);

        jTextFieldMaxPropTime.setColumns(5);
        // The maximum propagation time defaults to 100.0 and sits at row 0; Enter here triggers
        // the properties refresh.
        jTextFieldMaxPropTime.setText("100.0");
        jTextFieldMaxPropTime.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldMaxPropTime.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jTextFieldMaxPropTimeActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 0, 4);
        jPanel12.add(jTextFieldMaxPropTime, gridBagConstraints);

        // The properties Refresh button is the single path that sends direction and all four
        // numbers. Enter keys, the direction radios and apply all reach it through doClick.
        jButtonRefreshStreamlineProperties.setText("Refresh");
        jButtonRefreshStreamlineProperties.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonRefreshStreamlinePropertiesActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanel12.add(jButtonRefreshStreamlineProperties, gridBagConstraints);

        // Reload Defaults resets the bean first and then copies the bean's values back into the
        // four fields.
        jButtonReloadDefaults.setText("Reload Defaults >>>");
        jButtonReloadDefaults.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonReloadDefaultsActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanel12.add(jButtonReloadDefaults, gridBagConstraints);

        jLabel13.setText("Click Refresh after entering data >");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel12.add(jLabel13, gridBagConstraints);

        jLabel15.setText("( Maximum Propagation Time ) ");
        jLabel15.setFont(new Font("Dialog", Font.PLAIN, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 2, 4, 2);
        jPanel12.add(jLabel15, gridBagConstraints);

        jLabel21.setText("(Length of line segments in time units)");
        jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        jPanel12.add(jLabel21, gridBagConstraints);

        jLabel22.setText("(Smaller values means smoother streamlines)");
        jLabel22.setFont(new Font("Dialog", Font.PLAIN, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 2, 4, 2);
        jPanel12.add(jLabel22, gridBagConstraints);

        jLabel23.setText("(This is a fraction of the cell length)");
        jLabel23.setFont(new Font("Dialog", Font.PLAIN, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 2, 4, 2);
        jPanel12.add(jLabel23, gridBagConstraints);

        // A single-space label used as a spacer for row 3, between terminal speed and the
        // characteristic time unit.
        jLabel24.setText(" ");
        jLabel24.setFont(new Font("Dialog", Font.PLAIN, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 2, 4, 2);
        jPanel12.add(jLabel24, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanelProperties.add(jPanel12, gridBagConstraints);

        jTabbedPane.addTab("Properties", jPanelProperties);

        jPanelColour.setLayout(new GridBagLayout());

        // Colour tab rows: Constant Colour at row 0 with the combo at column 1, Contour Variable
        // at row 1, Vector Magnitude at row 2 and Transparent at row 3.
        jRadioButtonColourByVectorMagnitude.setText("Colour by Vector Magnitude");
        buttonGroup2.add(jRadioButtonColourByVectorMagnitude);
        jRadioButtonColourByVectorMagnitude.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonColourByVectorMagnitudeActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelColour.add(jRadioButtonColourByVectorMagnitude, gridBagConstraints);

        jRadioButtonColourByScalarMagnitude.setText("Colour by Contour Variable");
        buttonGroup2.add(jRadioButtonColourByScalarMagnitude);
        jRadioButtonColourByScalarMagnitude.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonColourByScalarMagnitudeActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelColour.add(jRadioButtonColourByScalarMagnitude, gridBagConstraints);

        // Constant Colour starts selected, which matches the combo colour chosen in init001.
        jRadioButtonConstantColour.setSelected(true);
        jRadioButtonConstantColour.setText("Constant Colour");
        buttonGroup2.add(jRadioButtonConstantColour);
        jRadioButtonConstantColour.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jRadioButtonConstantColourActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelColour.add(jRadioButtonConstantColour, gridBagConstraints);

        jCheckBoxTransparent.setText("Transparent");
        jCheckBoxTransparent.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jCheckBoxTransparentActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelColour.add(jCheckBoxTransparent, gridBagConstraints);

        // The combo fires this listener on every selection change, including setSelectedIndex in
        // init001, not only on user picks.
        jComboBoxColour.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jComboBoxColourActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanelColour.add(jComboBoxColour, gridBagConstraints);

        jTabbedPane.addTab("colour", jPanelColour);

        jPanelMain.add(jTabbedPane);

        getContentPane().add(jPanelMain, BorderLayout.CENTER);

        // pack sizes the dialog to its preferred sizes with the table panel still present; init001
        // removes that panel afterwards and then calls packSpecial.
        pack();
    } // end initComponents

    /**
     * Copies the cursor position into the rake end-point fields.
     */
    private void jButtonGetXYZFromCursorRakePoint2ActionPerformed(ActionEvent evt)
    {
        updateRakePoint_2_XYZTextFieldsFromCursorLocation();

    } // end jButtonGetXYZFromCursorRakePoint2ActionPerformed

    /**
     * Copies the cursor position into the rake start-point fields.
     */
    private void jButtonGetXYZFromCursorRakePoint1ActionPerformed(ActionEvent evt)
    {
        updateRakePoint_1_XYZTextFieldsFromCursorLocation();

    } // end jButtonGetXYZFromCursorRakePoint1ActionPerformed

    /**
     * doClick runs jButtonRefreshRakeActionPerformed on this thread, and that handler reports its
     * own errors. The empty catch here therefore covers only failures inside doClick itself.
     */
    private void jTextFieldSamplesNumberActionPerformed(ActionEvent evt)
    {
        try
        {
            jButtonRefreshRake.doClick();
        }
        catch(Throwable ex)
        {
        // do nothing..
        }

    } // end jTextFieldSamplesNumberActionPerformed

    /**
     * Switches the bean to seed-point streamlines. Errors are printed to the error stream only,
     * with no dialog.
     */
    private void jButtonRefreshSeedPointsActionPerformed(ActionEvent evt)
    {
        try
        {
            _vBean.setStreamlineModeSeedPoints();
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }

    } // end jButtonRefreshSeedPointsActionPerformed

    /**
     * The bean is reset before initPropsPage copies its values, so the fields show the new
     * defaults. In the other order they would show the old values. Nothing is parsed or sent back
     * afterwards.
     */
    private void jButtonReloadDefaultsActionPerformed(ActionEvent evt)
    {
        try
        {
            _vBean.streamlinesDefaultInit();
            initPropsPage();
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }

    } // end jButtonReloadDefaultsActionPerformed

    /**
     * The selected index maps through the parallel colour array filled in init001; for index 3 the
     * bean gets getRegionColors()[3]. If nothing is selected, getSelectedIndex returns -1, the
     * array access throws, and the catch prints the exception.
     */
    private void jComboBoxColourActionPerformed(ActionEvent evt)
    {
        try
        {
            int ii = jComboBoxColour.getSelectedIndex();
            Color colo = Acr_Vtk_Interface.getRegionColors()[ii];
            _vBean.setStreamlineColorConstant(colo);
            // set the radio button at same time..
            _disableActionForJRadioButtonConstantColour = true;
            jRadioButtonConstantColour.setSelected(true);
            _disableActionForJRadioButtonConstantColour = false;
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }

    } // end jComboBoxColourActionPerformed

    /**
     * Switches streamline colouring to the vector magnitude mode; the combo colour is left as it
     * is.
     */
    private void jRadioButtonColourByVectorMagnitudeActionPerformed(ActionEvent evt)
    {
        try
        {
            _vBean.setStreamlineColorToColorByVectorMagnitude();
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }

    } // end jRadioButtonColourByVectorMagnitudeActionPerformed

    /**
     * The Contour Variable radio maps to setStreamlineColorToColorByScalar on the bean.
     */
    private void jRadioButtonColourByScalarMagnitudeActionPerformed(ActionEvent evt)
    {
        try
        {
            _vBean.setStreamlineColorToColorByScalar();
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }

    } // end jRadioButtonColourByScalarMagnitudeActionPerformed

    /**
     * A user click on Constant Colour calls the bean's no-argument setStreamlineColorConstant,
     * whereas the combo path passes an explicit Color.
     */
    private void jRadioButtonConstantColourActionPerformed(ActionEvent evt)
    {
        try
        {
            if(_disableActionForJRadioButtonConstantColour)
                return;
            // else continue..
            _vBean.setStreamlineColorConstant();
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }
    } // end jRadioButtonConstantColourActionPerformed

    /**
     * Enter in the characteristic-time-unit field runs the full properties refresh, the same as
     * clicking Refresh.
     */
    private void jTextFieldStepLengthActionPerformed(ActionEvent evt)
    {
        jButtonRefreshStreamlineProperties.doClick();

    } // end jTextFieldStepLengthActionPerformed

    /**
     * Enter in the terminal speed field runs the full properties refresh.
     */
    private void jTextFieldTerminalSpeedActionPerformed(ActionEvent evt)
    {
        jButtonRefreshStreamlineProperties.doClick();

    } // end jTextFieldTerminalSpeedActionPerformed

    /**
     * Enter in the maximum propagation time field runs the full properties refresh.
     */
    private void jTextFieldMaxPropTimeActionPerformed(ActionEvent evt)
    {
        jButtonRefreshStreamlineProperties.doClick();

    } // end jTextFieldMaxPropTimeActionPerformed

    /**
     * If any numeric field fails to parse during this refresh, the new direction has already been
     * sent, but none of the numbers are.
     */
    private void jRadioButtonIntegrationDirectionBothActionPerformed(ActionEvent evt)
    {
        jButtonRefreshStreamlineProperties.doClick();

    } // end jRadioButtonIntegrationDirectionBothActionPerformed

    private void jRadioButtonIntegrationDirectionBackwardActionPerformed(ActionEvent evt)
    {
        jButtonRefreshStreamlineProperties.doClick();

    } // end jRadioButtonIntegrationDirectionBackwardActionPerformed

    private void jRadioButtonIntegrationDirectionForwardActionPerformed(ActionEvent evt)
    {
        jButtonRefreshStreamlineProperties.doClick();

    } // end jRadioButtonIntegrationDirectionForwardActionPerformed

    /**
     * Sends the check box state straight to the bean, independent of the colour mode.
     */
    private void jCheckBoxTransparentActionPerformed(ActionEvent evt)
    {
        try
        {
            boolean opt = jCheckBoxTransparent.isSelected();

            _vBean.setStreamlineTransparent(opt);
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }
    } // end jCheckBoxTransparentActionPerformed

    private void jButtonRefreshStreamlinePropertiesActionPerformed(ActionEvent evt)
    {
        refreshStreamlineProperties();
    } // end jButtonRefreshStreamlinePropertiesActionPerformed

    /**
     * All seven fields are parsed before the bean is called, so one bad field sends nothing. For
     * example, samples 11 with the default start 0, 0, 0 and end 1, 1, 1 calls
     * setStreamlineRake(11, 0, 0, 0, 1, 1, 1). trim lets surrounding spaces pass.
     */
    private void jButtonRefreshRakeActionPerformed(ActionEvent evt)
    {
        try
        {
            double startx = Double.parseDouble( jTextFieldStartRakeX.getText().trim() );
            double starty = Double.parseDouble( jTextFieldStartRakeY.getText().trim() );
            double startz = Double.parseDouble( jTextFieldStartRakeZ.getText().trim() );

            double endx = Double.parseDouble( jTextFieldEndRakeX.getText().trim() );
            double endy = Double.parseDouble( jTextFieldEndRakeY.getText().trim() );
            double endz = Double.parseDouble( jTextFieldEndRakeZ.getText().trim() );

            int samples = Integer.parseInt(
                jTextFieldSamplesNumber.getText().trim() );

            // Argument order is sample count first, then start x, y, z, then end x, y, z.
            _vBean.setStreamlineRake(samples, startx, starty, startz,
                endx, endy, endz);
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();

            // The dialog shows the exception's own message; with a null parent, JOptionPane uses
            // its default frame.
            JOptionPane.showMessageDialog(
                null,
                ex.getMessage(),
                "Error..",
                JOptionPane.ERROR_MESSAGE);
        }
    } // end jButtonRefreshRakeActionPerformed

    private void jButtonAddXYZActionPerformed(ActionEvent evt)
    {
        // Adds the point typed in the seed fields and turns streamline display on.
        addXYZParticleTrack();
    } // end jButtonAddXYZActionPerformed

    private void jButtonGetXYZfromCursorLocationActionPerformed(ActionEvent evt)
    {
        // Copies the cursor position into the seed fields only; the bean is not told until Add is
        // pressed.
        updateXYZTextFieldsFromCursorLocation();
    } // end jButtonGetXYZfromCursorLocationActionPerformed

    /**
     * The empty body returns normally for any reader and never throws AcrException.
     */
    @Override
    public void HandleFreeformScript(FreeFormReader reader) throws AcrException
    {
        // no script commands are handled by this form
    } // end HandleFreeformScript

    /**
     * Sends the rake endpoints with a fixed sample count of 1, ignoring jTextFieldSamplesNumber,
     * and then turns streamline display on. Parse or bean errors are only printed.
     */
    private void showRake()
    {
        try
        {
            double startx = Double.parseDouble( jTextFieldStartRakeX.getText().trim() );
            double starty = Double.parseDouble( jTextFieldStartRakeY.getText().trim() );
            double startz = Double.parseDouble( jTextFieldStartRakeZ.getText().trim() );

            double endx = Double.parseDouble( jTextFieldEndRakeX.getText().trim() );
            double endy = Double.parseDouble( jTextFieldEndRakeY.getText().trim() );
            double endz = Double.parseDouble( jTextFieldEndRakeZ.getText().trim() );

            _vBean.setStreamlineRake(1, startx, starty, startz,
                endx, endy, endz);

            _vBean.showStreamlines(true);
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }
    } // end showRake

    /**
     * Parses the three seed fields, passes them to addStreamlinePoint, then turns streamline
     * display on. Any failure, including one thrown by the bean rather than by parsing, shows the
     * same fixed numeric-values message.
     */
    private void addXYZParticleTrack()
    {
        try
        {
            double x = Double.parseDouble( jTextFieldSeedPointX.getText().trim() );
            double y = Double.parseDouble( jTextFieldSeedPointY.getText().trim() );
            double z = Double.parseDouble( jTextFieldSeedPointZ.getText().trim() );

            _vBean.addStreamlinePoint(x, y, z);

            _vBean.showStreamlines(true);
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();

            JOptionPane.showMessageDialog(
                null,
                "Only Numeric Values can be allowed",
                "Error..",
                JOptionPane.ERROR_MESSAGE);
        }
    } // end addXYZParticleTrack

    /**
     * getCursorXYZ is read as an x, y, z array. Concatenating with an empty string gives
     * Double.toString text, so 2.5 becomes 2.5 and 1e7 becomes 1.0E7, both of which parseDouble
     * reads back when the point is added.
     */
    private void updateXYZTextFieldsFromCursorLocation()
    {
        try
        {
            double[] xyz = _vBean.getCursorXYZ();
            jTextFieldSeedPointX.setText("" + xyz[0]);
            jTextFieldSeedPointY.setText("" + xyz[1]);
            jTextFieldSeedPointZ.setText("" + xyz[2]);
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }
    } // end updateXYZTextFieldsFromCursorLocation

    /**
     * Same cursor copy as for the seed point, written into the rake start fields.
     */
    private void updateRakePoint_1_XYZTextFieldsFromCursorLocation()
    {
        try
        {
            double[] xyz = _vBean.getCursorXYZ();
            jTextFieldStartRakeX.setText("" + xyz[0]);
            jTextFieldStartRakeY.setText("" + xyz[1]);
            jTextFieldStartRakeZ.setText("" + xyz[2]);
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }
    } // end updateRakePoint_1_XYZTextFieldsFromCursorLocation

    /**
     * Same cursor copy, written into the rake end fields.
     */
    private void updateRakePoint_2_XYZTextFieldsFromCursorLocation()
    {
        try
        {
            double[] xyz = _vBean.getCursorXYZ();
            jTextFieldEndRakeX.setText("" + xyz[0]);
            jTextFieldEndRakeY.setText("" + xyz[1]);
            jTextFieldEndRakeZ.setText("" + xyz[2]);
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }
    } // end updateRakePoint_2_XYZTextFieldsFromCursorLocation

    /**
     * Closes the gate, copies the bean's current property values into the fields, then opens the
     * gate. From then on Refresh, Enter and direction changes send values to the bean. Closing the
     * gate first means any refresh fired during the copy is ignored rather than sending
     * half-updated fields.
     */
    public void initPage()
    {
        _initialized = false;
        initPropsPage();
        _initialized = true;
    } // end initPage

    /**
     * Fills the seed point with the middle of the dataset and the rake
     * with its lower-left and upper-right corners.
     */
    public void initPage0()
    {
        try
        {
            // With no dataset loaded, the method returns and leaves every field as it was.
            if(!_vBean.isDatasetLoaded())
                return;

            DataSet ds = _vBean.getDataSet();

            double midx = ds.getMidX();
            double midy = ds.getMidY();
            double midz = ds.getMidZ();

            jTextFieldSeedPointX.setText("" + midx);
            // Moving the caret to 0 scrolls each field to its start, so the leading digits of a
            // long value such as 0.30000000000000004 stay visible in a five-column field.
            jTextFieldSeedPointX.setCaretPosition(0);
            jTextFieldSeedPointY.setText("" + midy);
            jTextFieldSeedPointY.setCaretPosition(0);
            jTextFieldSeedPointZ.setText("" + midz);
            jTextFieldSeedPointZ.setCaretPosition(0);

            // The rake start takes the getLLC values and the end takes the getURC values, axis by
            // axis. Only the fields change here; the bean hears nothing until Refresh or apply.
            double llcx = ds.getLLCx();
            double urcx = ds.getURCx();
            double llcy = ds.getLLCy();
            double urcy = ds.getURCy();
            double llcz = ds.getLLCz();
            double urcz = ds.getURCz();

            jTextFieldStartRakeX.setText("" + llcx);
            jTextFieldStartRakeX.setCaretPosition(0);
            jTextFieldStartRakeY.setText("" + llcy);
            jTextFieldStartRakeY.setCaretPosition(0);
            jTextFieldStartRakeZ.setText("" + llcz);
            jTextFieldStartRakeZ.setCaretPosition(0);

            jTextFieldEndRakeX.setText("" + urcx);
            jTextFieldEndRakeX.setCaretPosition(0);
            jTextFieldEndRakeY.setText("" + urcy);
            jTextFieldEndRakeY.setCaretPosition(0);
            jTextFieldEndRakeZ.setText("" + urcz);
            jTextFieldEndRakeZ.setCaretPosition(0);
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();
        }
    } // end initPage0

    private void initPropsPage()
    {
        try
        {
            // Only the fields are written; nothing is sent back. Because initPage keeps
            // _initialized false during this copy, no refresh can send the values back while the
            // copy runs.
            jTextFieldMaxPropTime.setText("" + _vBean.getStreamlineMaximumPropagationTime());
            jTextFieldTerminalSpeed.setText("" + _vBean.getStreamlineTerminalSpeed());
            jTextFieldStepLength.setText("" + _vBean.getStreamlineStepLength());
            jTextFieldIntegrationStepLength.setText("" + _vBean.getStreamlineIntegrationStepLength());

            // Carets go back to the start so long values from Double.toString show their leading
            // digits.
            jTextFieldMaxPropTime.setCaretPosition(0);
            jTextFieldTerminalSpeed.setCaretPosition(0);
            jTextFieldStepLength.setCaretPosition(0);
            jTextFieldIntegrationStepLength.setCaretPosition(0);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    } // end initPropsPage

    @Override
    protected boolean apply()
    {
        try
        {
            // Index 2 (Properties) and index 3 (colour) both reach the else branch, so applying
            // from the colour tab re-sends the properties. The colour controls have already sent
            // their values when they were used.
            if(jTabbedPane.getSelectedIndex() == 0)
                jButtonRefreshSeedPoints.doClick();
            else if(jTabbedPane.getSelectedIndex() == 1)
                jButtonRefreshRake.doClick();
            else
                jButtonRefreshStreamlineProperties.doClick();

            // showStreamlines(true) runs after the refresh for any tab. Each refresh handler
            // catches its own errors, so a parse error reported in a dialog still lets apply
            // return true; false comes only from an Exception thrown by doClick or
            // showStreamlines.
            _vBean.showStreamlines(true);
            return true;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    } // end apply

    public void refreshStreamlineProperties()
    {
        try
        {
            // Before initPage has run, this returns at once, so the Properties tab and its Enter
            // keys do nothing.
            if(!_initialized)
                return;

            // Direction is sent first by testing each radio. The ButtonGroup allows at most one
            // selection and Both starts selected, so exactly one of the three calls runs.
            if(jRadioButtonIntegrationDirectionForward.isSelected())
                _vBean.setStreamlineIntegrationDirectionForward();

            if(jRadioButtonIntegrationDirectionBackward.isSelected())
                _vBean.setStreamlineIntegrationDirectionBackward();

            if(jRadioButtonIntegrationDirectionBoth.isSelected())
                _vBean.setStreamlineIntegrationDirectionBoth();

            // All four fields are parsed before any numeric setter runs. With 100.0, 1.0e-30, 0.1
            // and 0.5 the bean receives 100.0, 1.0E-30, 0.1 and 0.5 in that order. If the step
            // text were x, the direction would already be set, _maxproptime and _termspeed would
            // hold new values, and no numeric setter would run.
            _maxproptime = Double.parseDouble( jTextFieldMaxPropTime.getText().trim() );
            _termspeed = Double.parseDouble( jTextFieldTerminalSpeed.getText().trim() );
            _steplength = Double.parseDouble( jTextFieldStepLength.getText().trim() );
            _intestep = Double.parseDouble( jTextFieldIntegrationStepLength.getText().trim() );

            _vBean.setStreamlineMaximumPropagationTime(_maxproptime);
            _vBean.setStreamlineTerminalSpeed(_termspeed);
            _vBean.setStreamlineStepLength(_steplength);
            _vBean.setStreamlineIntegrationStepLength(_intestep);
        }
        catch(Throwable ex)
        {
            ex.printStackTrace();

            // A parse failure shows the exception's message, for example the one from
            // NumberFormatException, in a dialog with no parent.
            JOptionPane.showMessageDialog(
                null,
                ex.getMessage(),
                "Error..",
                JOptionPane.ERROR_MESSAGE);
        }
    } // end refreshStreamlineProperties

    // Variables declaration
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Groups the three colour-mode radios so that choosing one clears the others.
     */
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton jButtonAddXYZ;
    private javax.swing.JButton jButtonGetXYZFromCursorRakePoint1;
    private javax.swing.JButton jButtonGetXYZFromCursorRakePoint2;
    private javax.swing.JButton jButtonGetXYZfromCursorLocation;
    private javax.swing.JButton jButtonRefreshRake;
    private javax.swing.JButton jButtonRefreshSeedPoints;
    private javax.swing.JButton jButtonRefreshStreamlineProperties;
    private javax.swing.JButton jButtonReloadDefaults;
    private javax.swing.JCheckBox jCheckBoxTransparent;
    /**
     * Entries follow the order of Acr_Vtk_Interface.getRegionColorNames, and the selected index is
     * used directly into getRegionColors.
     */
    private javax.swing.JComboBox jComboBoxColour;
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
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanelColour;
    private javax.swing.JPanel jPanelMain;
    private javax.swing.JPanel jPanelProperties;
    private javax.swing.JPanel jPanelRake;
    private javax.swing.JPanel jPanelSpecifyPoints;
    /**
     * Built in initComponents but removed from the Seed Points tab by init001, so it is not on
     * screen.
     */
    private javax.swing.JPanel jPanelTableSeedPoints;
    private javax.swing.JRadioButton jRadioButtonColourByScalarMagnitude;
    private javax.swing.JRadioButton jRadioButtonColourByVectorMagnitude;
    private javax.swing.JRadioButton jRadioButtonConstantColour;
    private javax.swing.JRadioButton jRadioButtonIntegrationDirectionBackward;
    private javax.swing.JRadioButton jRadioButtonIntegrationDirectionBoth;
    private javax.swing.JRadioButton jRadioButtonIntegrationDirectionForward;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Its selected index decides which refresh apply performs, so reordering the addTab calls
     * changes apply's behaviour.
     */
    private javax.swing.JTabbedPane jTabbedPane;
    /**
     * Uses the anonymous model from initComponents, where only the Enabled column is editable.
     */
    private javax.swing.JTable jTableStreamlineSeedPoints;
    private javax.swing.JTextField jTextFieldEndRakeX;
    private javax.swing.JTextField jTextFieldEndRakeY;
    private javax.swing.JTextField jTextFieldEndRakeZ;
    /**
     * Shown at row 7 beside the Integration Step Length label and sent with
     * setStreamlineIntegrationStepLength.
     */
    private javax.swing.JTextField jTextFieldIntegrationStepLength;
    private javax.swing.JTextField jTextFieldMaxPropTime;
    /**
     * Must hold an integer, because jButtonRefreshRakeActionPerformed reads it with
     * Integer.parseInt.
     */
    private javax.swing.JTextField jTextFieldSamplesNumber;
    private javax.swing.JTextField jTextFieldSeedPointX;
    private javax.swing.JTextField jTextFieldSeedPointY;
    private javax.swing.JTextField jTextFieldSeedPointZ;
    private javax.swing.JTextField jTextFieldStartRakeX;
    private javax.swing.JTextField jTextFieldStartRakeY;
    private javax.swing.JTextField jTextFieldStartRakeZ;
    /**
     * Shown beside the Characteristic Time Unit label and sent with setStreamlineStepLength.
     */
    private javax.swing.JTextField jTextFieldStepLength;
    private javax.swing.JTextField jTextFieldTerminalSpeed;
    // End of variables declaration

} // end class
