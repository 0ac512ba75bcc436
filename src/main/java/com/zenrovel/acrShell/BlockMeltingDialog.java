/*
 * Builds a Swing dialog where the user chooses a sub-region and block-melting options, then turns
 * those choices into one command string. The constructor builds and lays out every widget, puts
 * the radio buttons into three exclusive groups, and links the help button and region combo box to
 * inherited dialog fields. Item and action listeners then switch which controls are enabled or
 * editable as the user toggles options. Apply reads the widgets in a fixed order, checks that each
 * numeric field parses, and appends keyword fragments. It passes the string to a BlockCommand,
 * places the result in the shell's command panel under "IBC" and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BlockCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The widgets are private fields created once in initComponents and read directly by the listeners
 * and the Apply handler. _bean, _vBean, _helpButton, _regionVolumeComboBox, showErrorMessage,
 * initHelp, packSpecial and setRegions are not declared here, so they come from the superclass
 * chain.
 */
public class BlockMeltingDialog extends acrDialog
{

    /**
     * The parent frame, shell bean, visualizer bean and modality flag are all handed to the
     * superclass first; the rest of the body depends on initComponents having run.
     */
    public BlockMeltingDialog(acrShell parentFrame,
                              ShellBean b,
                              VisualizerBean vBean,
                              boolean modal)
    {

        super(parentFrame, b, vBean,modal);
        // initComponents must come before initRadios, because it creates the three ButtonGroups
        // and every radio button; in the other order initRadios would dereference null fields.
        initComponents();
        initRadios();
        packSpecial();
        // The help button only exists once initComponents has run, so it is copied into the
        // inherited field here, before initHelp is called with the topic key.
        _helpButton=this.acrShell_BlockMeltingDialog_helpButton;
        initHelp("ZBLOC");
        // The combo box is handed to the inherited field before setRegions is called; Apply later
        // reads its selected item as the region ID.
        _regionVolumeComboBox=jComboBoxSubRegions;
        setRegions();
    }

    /**
     * Initialize the radio buttons.
     */
    public void initRadios()
    {
        // Constant Rate and Sandia Correlations both start unselected, so this group begins with
        // no choice made; once the user picks one, the group switches between them and both item
        // listeners run.
        this.buttonGroupSurfaceDissol.add(this.jRadioButtonConstantRate);
        this.buttonGroupSurfaceDissol.add(this.jRadioButtonSandiaCorr);

        // ButtonGroup.add keeps the first selected button it receives and clears any later one
        // that arrives selected. Fluid Near Wall is added first while selected, so I, J and K,
        // which initComponents also set selected, come out unselected.
        this.buttonGroupReferenceLoc.add(this.jRadioButtonFluidNearWall);
        this.buttonGroupReferenceLoc.add(this.jRadioButtonIPlaneNumber);
        this.buttonGroupReferenceLoc.add(this.jRadioButtonJPlaneNumber);
        this.buttonGroupReferenceLoc.add(this.jRadioButtonKPlaneNumber);

        // Constant Reference arrives selected and first, so it stays the default. Average and
        // Offset start off. Constant Reference adds nothing to the command in Apply.
        this.buttonGroupOtherSpec.add(this.jRadioButtonConstantReference);
        this.buttonGroupOtherSpec.add(this.jRadioButtonAverage);
        this.buttonGroupOtherSpec.add(this.jRadioButtonOffset);
    }

    private JPanel jPanel1;

    private JPanel jPanel2;

    private JLabel jLabel1;

    /**
     * Apply casts the selected item to String and trims it to form the " at ID=" fragment, so the
     * items are expected to be strings.
     */
    private JComboBox jComboBoxSubRegions;

    private JPanel jPanel3;

    private JCheckBox jCheckBoxDissolution;

    private JCheckBox jCheckBoxDiffusion;

    private JCheckBox jCheckBoxStorage;

    /**
     * Parsed as an int for the WALL fragment only when the Storage checkbox is checked; its
     * checkbox has no listener, so the field is never made read-only by this class.
     */
    private JTextField jTextFieldStorage;

    private JPanel jPanel4;

    private JPanel jPanel5;

    private JRadioButton jRadioButtonConstantRate;

    /**
     * Made editable when Constant Rate is selected and read-only when Sandia is selected; Apply
     * trims it and parses it as a float.
     */
    private JTextField jTextFieldConstantRate;

    private JRadioButton jRadioButtonSandiaCorr;

    private JPanel jPanel6;

    private JCheckBox jCheckBoxMulFactor;

    private JCheckBox jCheckBoxSpecificGravity;

    /**
     * Editable only while the Multiplication Factor checkbox is checked, and forced read-only
     * again by EnableComponents.
     */
    private JTextField jTextFieldMulFactor;

    private JPanel jPanel7;

    /**
     * Holds two tabs, Reference Location and Other Options, whose radio buttons only affect the
     * command when Specific Gravity is checked under Sandia.
     */
    private JTabbedPane jTabbedPane1;

    private JPanel jPanel8;

    private JPanel jPanel12;

    private JRadioButton jRadioButtonIPlaneNumber;

    private JRadioButton jRadioButtonJPlaneNumber;

    private JRadioButton jRadioButtonKPlaneNumber;

    private JTextField jTextFieldINumber;

    private JTextField jTextFieldJNumber;

    private JTextField jTextFieldKNumber;

    private JPanel jPanel13;

    /**
     * Shares a group with the I, J and K plane buttons; choosing it writes no plane fragment in
     * Apply.
     */
    private JRadioButton jRadioButtonFluidNearWall;

    private JPanel jPanel9;

    private JPanel jPanel14;

    private JRadioButton jRadioButtonConstantReference;

    private JPanel jPanel15;

    private JRadioButton jRadioButtonAverage;

    private JRadioButton jRadioButtonOffset;

    private JTextField jTextFieldAverageText;

    private JTextField jTextFieldOffsetText;

    private JPanel jPanel10;

    /**
     * Read only inside the Sandia branch of Apply, so it has no effect unless dissolution is
     * checked and Sandia is selected.
     */
    private JCheckBox jCheckBoxInclinedSurface;

    private JPanel jPanel11;

    private JButton acrShell_BlockMeltingDialog_applyButton;

    private JButton acrShell_BlockMeltingDialog_cancelButton;

    /**
     * No action listener is attached in this class; the constructor passes it to the inherited
     * help field.
     */
    private JButton acrShell_BlockMeltingDialog_helpButton;

    /**
     * Groups Constant Rate with Sandia Correlations, so Apply runs at most one of those two
     * branches.
     */
    private ButtonGroup buttonGroupSurfaceDissol;

    /**
     * Groups Fluid Near Wall with the I, J and K plane buttons, so at most one plane fragment is
     * written.
     */
    private ButtonGroup buttonGroupReferenceLoc;

    /**
     * Groups Constant Reference with Average and Offset, so at most one of the averaging or offset
     * fragments is written.
     */
    private ButtonGroup buttonGroupOtherSpec;

    /**
     * Creates every widget, wires its listener and places it with GridBag constraints. The result
     * is one column in jPanel1: region chooser, option checkboxes, the dissolution panel, the
     * inclined-surface checkbox and the button row.
     */
    private void initComponents()
    {
        // The groups are created empty here; initRadios fills them after all buttons exist.
        this.buttonGroupSurfaceDissol = new ButtonGroup();
        this.buttonGroupReferenceLoc = new ButtonGroup();
        this.buttonGroupOtherSpec = new ButtonGroup();

        setTitle("Melting Block Specifications");
        // Closing from the title bar goes through closeDialog, which also disposes the window,
        // unlike Cancel, which only hides it.
        addWindowListener(new WindowAdapter()
                          {
                              public void windowClosing(WindowEvent evt)
                              {
                                  closeDialog(evt);
                              }
                          }
                          );

        jPanel1 = new JPanel();
        // Rows are fixed by gridy: the option panel is 1, the dissolution panel 2, the
        // inclined-surface panel 3 and the button row 4.
        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setPreferredSize(new Dimension(500, 600));

        jPanel2 = new JPanel();
        jPanel2.setPreferredSize(new Dimension(475, 36));

        jLabel1 = new JLabel();
        jLabel1.setText("Specify Blockage at Sub Region");
        jPanel2.add(jLabel1);


        jComboBoxSubRegions = new JComboBox();
        jComboBoxSubRegions.setName("jComboBoxSubRegions");
        // The listener forwards to an empty handler, so changing the region has no effect until
        // Apply reads the selection.
        jComboBoxSubRegions.addActionListener(new ActionListener()
            {

                public void actionPerformed(ActionEvent event)
                {
                    jComboBoxSubRegionsActionPerformed(event);
                }

            }
        );

        jPanel2.add(jComboBoxSubRegions);


        // No gridx or gridy is set, so these default to RELATIVE; as the first component added,
        // jPanel2 takes the first cell, above row 1.
        GridBagConstraints constraintsjPanel2 = new GridBagConstraints();
        constraintsjPanel2.fill = GridBagConstraints.HORIZONTAL;
        constraintsjPanel2.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jPanel2, constraintsjPanel2);


        jPanel3 = new JPanel();
        jPanel3.setLayout(new GridBagLayout());
        jPanel3.setPreferredSize(new Dimension(475, 90));

        jCheckBoxDissolution = new JCheckBox();
        jCheckBoxDissolution.setText("Specifications of Surface Dissolution");
        jCheckBoxDissolution.setName("jCheckBoxDissolution");
        // An ItemListener fires on every selection change, whether from a click or from
        // setSelected, so each toggle of this box re-runs EnableComponents.
        jCheckBoxDissolution.addItemListener(new ItemListener()
                                             {
                                                 public void itemStateChanged(ItemEvent event)
                                                 {
                                                     jCheckBoxDissolutionItemStateChanged(event);
                                                 }
                                             }
                                             );

        GridBagConstraints constraintsjCheckBoxDissolution = new GridBagConstraints();
        constraintsjCheckBoxDissolution.fill = GridBagConstraints.BOTH;
        jPanel3.add(jCheckBoxDissolution, constraintsjCheckBoxDissolution);


        jCheckBoxDiffusion = new JCheckBox();
        jCheckBoxDiffusion.setText("Diffusion Proportional to Fluid Saturation");
        // No listener; Apply checks it and, if checked, appends GAMA even when dissolution is off.
        jCheckBoxDiffusion.setName("jCheckBoxDiffusion");

        GridBagConstraints constraintsjCheckBoxDiffusion = new GridBagConstraints();
        constraintsjCheckBoxDiffusion.gridx = 0;
        constraintsjCheckBoxDiffusion.gridy = 1;
        constraintsjCheckBoxDiffusion.fill = GridBagConstraints.BOTH;
        jPanel3.add(jCheckBoxDiffusion, constraintsjCheckBoxDiffusion);


        jCheckBoxStorage = new JCheckBox();
        jCheckBoxStorage.setText("Storage Allocation for Changing Boundaries");
        jCheckBoxStorage.setName("jCheckBoxStorage");

        GridBagConstraints constraintsjCheckBoxStorage = new GridBagConstraints();
        constraintsjCheckBoxStorage.gridx = 0;
        constraintsjCheckBoxStorage.gridy = 2;
        constraintsjCheckBoxStorage.fill = GridBagConstraints.BOTH;
        jPanel3.add(jCheckBoxStorage, constraintsjCheckBoxStorage);

        // Five columns wide and placed beside the Storage checkbox in row 2 of jPanel3.
        jTextFieldStorage = new JTextField();
        jTextFieldStorage.setColumns(5);
        jTextFieldStorage.setName("jTextFieldStorage");

        GridBagConstraints constraintsjTextFieldStorage = new GridBagConstraints();
        constraintsjTextFieldStorage.gridx = 1;
        constraintsjTextFieldStorage.gridy = 2;
        constraintsjTextFieldStorage.fill = GridBagConstraints.BOTH;
        jPanel3.add(jTextFieldStorage, constraintsjTextFieldStorage);


        GridBagConstraints constraintsjPanel3 = new GridBagConstraints();
        constraintsjPanel3.gridx = 0;
        constraintsjPanel3.gridy = 1;
        constraintsjPanel3.fill = GridBagConstraints.BOTH;
        constraintsjPanel3.anchor = GridBagConstraints.EAST;
        constraintsjPanel3.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jPanel3, constraintsjPanel3);


        jPanel4 = new JPanel();
        jPanel4.setLayout(new GridBagLayout());
        // This titled panel stacks three rows: the rate choice (row 0), the Sandia factor options
        // (row 1) and the tabbed pane (row 2).
        jPanel4.setBorder(new TitledBorder(new EtchedBorder(), "Surface Dissolution Specifications"));
        jPanel4.setPreferredSize(new Dimension(475, 350));

        jPanel5 = new JPanel();
        jPanel5.setLayout(new GridBagLayout());
        jPanel5.setPreferredSize(new Dimension(400, 50));

        jRadioButtonConstantRate = new JRadioButton();
        jRadioButtonConstantRate.setText("Constant Rate");
        jRadioButtonConstantRate.setName("jRadioButtonConstantRate");
        // When the user picks Sandia, the group deselects this button, and that deselection also
        // reaches this listener and runs its else branch.
        jRadioButtonConstantRate.addItemListener(new ItemListener()
                                                 {
                                                     public void itemStateChanged(ItemEvent event)
                                                     {
                                                         jRadioButtonConstantRateItemStateChanged(event);
                                                     }
                                                 }
                                                 );

        GridBagConstraints constraintsjRadioButtonConstantRate = new GridBagConstraints();
        constraintsjRadioButtonConstantRate.fill = GridBagConstraints.HORIZONTAL;
        jPanel5.add(jRadioButtonConstantRate, constraintsjRadioButtonConstantRate);


        jTextFieldConstantRate = new JTextField();
        jTextFieldConstantRate.setColumns(5);
        jTextFieldConstantRate.setName("jTextFieldConstantRate");
        // Default constraints place the rate field in the next cell to the right of the Constant
        // Rate button.
        jPanel5.add(jTextFieldConstantRate, new GridBagConstraints());


        jRadioButtonSandiaCorr = new JRadioButton();
        jRadioButtonSandiaCorr.setText("Sandia Correlations");
        jRadioButtonSandiaCorr.setName("jRadioButtonSandiaCorr");
        jRadioButtonSandiaCorr.addItemListener(new ItemListener()
                                               {
                                                   public void itemStateChanged(ItemEvent event)
                                                   {
                                                       jRadioButtonSandiaCorrItemStateChanged(event);
                                                   }
                                               }
                                               );

        GridBagConstraints constraintsjRadioButtonSandiaCorr = new GridBagConstraints();
        constraintsjRadioButtonSandiaCorr.gridx = 0;
        constraintsjRadioButtonSandiaCorr.gridy = 1;
        jPanel5.add(jRadioButtonSandiaCorr, constraintsjRadioButtonSandiaCorr);


        GridBagConstraints constraintsjPanel5 = new GridBagConstraints();
        constraintsjPanel5.fill = GridBagConstraints.BOTH;
        jPanel4.add(jPanel5, constraintsjPanel5);

        jPanel6 = new JPanel();
        jPanel6.setLayout(new GridBagLayout());
        jPanel6.setPreferredSize(new Dimension(400, 50));

        jCheckBoxMulFactor = new JCheckBox();
        jCheckBoxMulFactor.setText("Multiplication Factor");
        jCheckBoxMulFactor.setName("jCheckBoxMulFactor");
        // Swing fires action events on user clicks but not on setSelected, so programmatic changes
        // to this box do not update the factor field; EnableComponents sets that field's
        // editability itself.
        jCheckBoxMulFactor.addActionListener(new ActionListener()
                                             {
                                                 public void actionPerformed(ActionEvent event)
                                                 {
                                                     jCheckBoxMulFactorActionPerformed(event);
                                                 }
                                             }
                                             );

        GridBagConstraints constraintsjCheckBoxMulFactor = new GridBagConstraints();
        constraintsjCheckBoxMulFactor.gridx = 0;
        constraintsjCheckBoxMulFactor.gridy = 0;
        constraintsjCheckBoxMulFactor.fill = GridBagConstraints.BOTH;
        jPanel6.add(jCheckBoxMulFactor, constraintsjCheckBoxMulFactor);


        jCheckBoxSpecificGravity = new JCheckBox();
        jCheckBoxSpecificGravity.setText("Specific Gravity Specifications");
        // No listener; in Apply it controls whether any plane, averaging or offset fragment is
        // written.
        jCheckBoxSpecificGravity.setName("jCheckBoxSpecificGravity");

        GridBagConstraints constraintsjCheckBoxSpecificGravity = new GridBagConstraints();
        constraintsjCheckBoxSpecificGravity.gridx = 0;
        constraintsjCheckBoxSpecificGravity.gridy = 1;
        constraintsjCheckBoxSpecificGravity.fill = GridBagConstraints.BOTH;
        jPanel6.add(jCheckBoxSpecificGravity, constraintsjCheckBoxSpecificGravity);


        jTextFieldMulFactor = new JTextField();
        jTextFieldMulFactor.setColumns(5);
        jTextFieldMulFactor.setName("jTextFieldMulFactor");

        GridBagConstraints constraintsjTextFieldMulFactor = new GridBagConstraints();
        constraintsjTextFieldMulFactor.gridx = 1;
        constraintsjTextFieldMulFactor.gridy = 0;
        constraintsjTextFieldMulFactor.fill = GridBagConstraints.BOTH;
        jPanel6.add(jTextFieldMulFactor, constraintsjTextFieldMulFactor);

        GridBagConstraints constraintsjPanel6 = new GridBagConstraints();
        constraintsjPanel6.gridx = 0;
        constraintsjPanel6.gridy = 1;
        constraintsjPanel6.fill = GridBagConstraints.BOTH;
        jPanel4.add(jPanel6, constraintsjPanel6);


        jPanel7 = new JPanel();
        // BorderLayout lets the tabbed pane, added at CENTER, fill this panel.
        jPanel7.setLayout(new BorderLayout());
        jPanel7.setPreferredSize(new Dimension(400, 200));

        jTabbedPane1 = new JTabbedPane();
        jTabbedPane1.setPreferredSize(new Dimension(400, 200));
        jTabbedPane1.setName("jTabbedPane1");

        jPanel8 = new JPanel();
        jPanel8.setLayout(new GridBagLayout());
        jPanel8.setBorder(new EtchedBorder());
        jPanel8.setPreferredSize(new Dimension(375, 50));

        jPanel12 = new JPanel();
        jPanel12.setLayout(new GridBagLayout());
        jPanel12.setPreferredSize(new Dimension(350, 75));


        jRadioButtonIPlaneNumber = new JRadioButton();
        jRadioButtonIPlaneNumber.setSelected(true);
        jRadioButtonIPlaneNumber.setText("I Plane Number");
        jRadioButtonIPlaneNumber.setName("jRadioButtonIPlaneNumber");

        GridBagConstraints constraintsjRadioButtonIPlaneNumber = new GridBagConstraints();
        constraintsjRadioButtonIPlaneNumber.gridx = 0;
        constraintsjRadioButtonIPlaneNumber.gridy = 0;
        constraintsjRadioButtonIPlaneNumber.fill = GridBagConstraints.BOTH;
        jPanel12.add(jRadioButtonIPlaneNumber, constraintsjRadioButtonIPlaneNumber);


        jRadioButtonJPlaneNumber = new JRadioButton();
        jRadioButtonJPlaneNumber.setSelected(true);
        jRadioButtonJPlaneNumber.setText("J Plane Number");
        jRadioButtonJPlaneNumber.setName("jRadioButtonJPlaneNumber");

        GridBagConstraints constraintsjRadioButtonJPlaneNumber = new GridBagConstraints();
        constraintsjRadioButtonJPlaneNumber.gridx = 0;
        constraintsjRadioButtonJPlaneNumber.gridy = 1;
        constraintsjRadioButtonJPlaneNumber.fill = GridBagConstraints.BOTH;
        jPanel12.add(jRadioButtonJPlaneNumber, constraintsjRadioButtonJPlaneNumber);


        jRadioButtonKPlaneNumber = new JRadioButton();
        jRadioButtonKPlaneNumber.setSelected(true);

        jRadioButtonKPlaneNumber.setText("K Plane Number");
        jRadioButtonKPlaneNumber.setName("jRadioButtonKPlaneNumber");

        GridBagConstraints constraintsjRadioButtonKPlaneNumber = new GridBagConstraints();
        constraintsjRadioButtonKPlaneNumber.gridx = 0;
        constraintsjRadioButtonKPlaneNumber.gridy = 2;
        constraintsjRadioButtonKPlaneNumber.fill = GridBagConstraints.BOTH;
        jPanel12.add(jRadioButtonKPlaneNumber, constraintsjRadioButtonKPlaneNumber);


        // The I, J and K fields are parsed in Apply without trimming, so surrounding spaces make
        // the value fail as a non-integer.
        jTextFieldINumber = new JTextField();
        jTextFieldINumber.setColumns(10);
        jTextFieldINumber.setName("jTextFieldINumber");

        GridBagConstraints constraintsjTextFieldINumber = new GridBagConstraints();
        constraintsjTextFieldINumber.gridx = 1;
        constraintsjTextFieldINumber.gridy = 0;
        constraintsjTextFieldINumber.fill = GridBagConstraints.BOTH;
        jPanel12.add(jTextFieldINumber, constraintsjTextFieldINumber);


        jTextFieldJNumber = new JTextField();
        jTextFieldJNumber.setColumns(10);
        jTextFieldJNumber.setName("jTextFieldJNumber");

        GridBagConstraints constraintsjTextFieldJNumber = new GridBagConstraints();
        constraintsjTextFieldJNumber.gridx = 1;
        constraintsjTextFieldJNumber.gridy = 1;
        constraintsjTextFieldJNumber.fill = GridBagConstraints.BOTH;
        jPanel12.add(jTextFieldJNumber, constraintsjTextFieldJNumber);


        jTextFieldKNumber = new JTextField();
        jTextFieldKNumber.setColumns(10);
        jTextFieldKNumber.setName("jTextFieldKNumber");

        GridBagConstraints constraintsjTextFieldKNumber = new GridBagConstraints();
        constraintsjTextFieldKNumber.gridx = 1;
        constraintsjTextFieldKNumber.gridy = 2;
        constraintsjTextFieldKNumber.fill = GridBagConstraints.BOTH;
        jPanel12.add(jTextFieldKNumber, constraintsjTextFieldKNumber);

        // The plane rows sit in row 1 of jPanel8; jPanel13 with Fluid Near Wall is added next with
        // default constraints.
        GridBagConstraints constraintsjPanel12 = new GridBagConstraints();
        constraintsjPanel12.gridx = 0;
        constraintsjPanel12.gridy = 1;
        jPanel8.add(jPanel12, constraintsjPanel12);

        jPanel13 = new JPanel();
        jPanel13.setLayout(new GridBagLayout());
        jPanel13.setPreferredSize(new Dimension(350, 35));

        jRadioButtonFluidNearWall = new JRadioButton();
        jRadioButtonFluidNearWall.setSelected(true);
        jRadioButtonFluidNearWall.setText("Fluid Element Near to Wall (Default)");
        jRadioButtonFluidNearWall.setName("jRadioButtonFluidNearWall");
        jPanel13.add(jRadioButtonFluidNearWall, new GridBagConstraints());

        jPanel8.add(jPanel13, new GridBagConstraints());

        // The first tab holds the reference-location choices: Fluid Near Wall or one of the I, J
        // and K planes.
        jTabbedPane1.addTab("Reference Location", jPanel8);


        jPanel9 = new JPanel();
        jPanel9.setLayout(new GridBagLayout());
        jPanel9.setBorder(new EtchedBorder());
        jPanel9.setPreferredSize(new Dimension(375, 50));

        jPanel14 = new JPanel();
        jPanel14.setLayout(new GridBagLayout());
        jPanel14.setPreferredSize(new Dimension(350, 25));

        jRadioButtonConstantReference = new JRadioButton();
        jRadioButtonConstantReference.setSelected(true);
        jRadioButtonConstantReference.setText("Constant for Reference Location (Default)");

        GridBagConstraints constraintsjRadioButtonConstantReference = new GridBagConstraints();
        constraintsjRadioButtonConstantReference.anchor = GridBagConstraints.EAST;
        jPanel14.add(jRadioButtonConstantReference, constraintsjRadioButtonConstantReference);


        GridBagConstraints constraintsjPanel14 = new GridBagConstraints();
        constraintsjPanel14.fill = GridBagConstraints.BOTH;
        jPanel9.add(jPanel14, constraintsjPanel14);


        jPanel15 = new JPanel();
        jPanel15.setLayout(new GridBagLayout());
        jPanel15.setPreferredSize(new Dimension(350, 50));

        jRadioButtonAverage = new JRadioButton();
        jRadioButtonAverage.setText("No of Planes for Average");

        GridBagConstraints constraintsjRadioButtonAverage = new GridBagConstraints();
        constraintsjRadioButtonAverage.gridx = 0;
        constraintsjRadioButtonAverage.gridy = 0;
        constraintsjRadioButtonAverage.fill = GridBagConstraints.BOTH;
        jPanel15.add(jRadioButtonAverage, constraintsjRadioButtonAverage);


        jRadioButtonOffset = new JRadioButton();
        jRadioButtonOffset.setText("Offset by Number of Planes");

        GridBagConstraints constraintsjRadioButtonOffset = new GridBagConstraints();
        constraintsjRadioButtonOffset.gridx = 0;
        constraintsjRadioButtonOffset.gridy = 1;
        constraintsjRadioButtonOffset.fill = GridBagConstraints.BOTH;
        jPanel15.add(jRadioButtonOffset, constraintsjRadioButtonOffset);


        jTextFieldAverageText = new JTextField();
        jTextFieldAverageText.setColumns(10);

        GridBagConstraints constraintsjTextFieldAverageText = new GridBagConstraints();
        constraintsjTextFieldAverageText.gridx = 1;
        constraintsjTextFieldAverageText.gridy = 0;
        constraintsjTextFieldAverageText.fill = GridBagConstraints.BOTH;
        jPanel15.add(jTextFieldAverageText, constraintsjTextFieldAverageText);


        jTextFieldOffsetText = new JTextField();
        jTextFieldOffsetText.setColumns(10);

        GridBagConstraints constraintsjTextFieldOffsetText = new GridBagConstraints();
        constraintsjTextFieldOffsetText.gridx = 1;
        constraintsjTextFieldOffsetText.gridy = 1;
        constraintsjTextFieldOffsetText.fill = GridBagConstraints.BOTH;
        jPanel15.add(jTextFieldOffsetText, constraintsjTextFieldOffsetText);

        GridBagConstraints constraintsjPanel15 = new GridBagConstraints();
        constraintsjPanel15.gridx = 0;
        constraintsjPanel15.gridy = 1;
        constraintsjPanel15.fill = GridBagConstraints.BOTH;
        jPanel9.add(jPanel15, constraintsjPanel15);

        // The second tab holds the Constant Reference, Average and Offset choices with their two
        // integer fields.
        jTabbedPane1.addTab("Other Options", jPanel9);

        jPanel7.add(jTabbedPane1, BorderLayout.CENTER);

        GridBagConstraints constraintsjPanel7 = new GridBagConstraints();
        constraintsjPanel7.gridx = 0;
        constraintsjPanel7.gridy = 2;
        constraintsjPanel7.fill = GridBagConstraints.BOTH;
        jPanel4.add(jPanel7, constraintsjPanel7);

        GridBagConstraints constraintsjPanel4 = new GridBagConstraints();
        constraintsjPanel4.gridx = 0;
        constraintsjPanel4.gridy = 2;
        constraintsjPanel4.fill = GridBagConstraints.BOTH;
        constraintsjPanel4.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jPanel4, constraintsjPanel4);


        jPanel10 = new JPanel();
        // Left-aligned flow with 5-pixel gaps for the single inclined-surface checkbox.
        jPanel10.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        jPanel10.setPreferredSize(new Dimension(475, 35));

        jCheckBoxInclinedSurface = new JCheckBox();
        jCheckBoxInclinedSurface.setText("Dissolution for Inclined Surface");
        jCheckBoxInclinedSurface.setName("jCheckBoxInclinedSurface");

        jPanel10.add(jCheckBoxInclinedSurface);

        GridBagConstraints constraintsjPanel10 = new GridBagConstraints();
        constraintsjPanel10.gridx = 0;
        constraintsjPanel10.gridy = 3;
        constraintsjPanel10.fill = GridBagConstraints.BOTH;
        constraintsjPanel10.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jPanel10, constraintsjPanel10);


        jPanel11 = new JPanel();
        // Right-aligned flow, so Apply, Cancel and Help appear in that order at the right edge.
        jPanel11.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        jPanel11.setPreferredSize(new Dimension(475, 40));

        acrShell_BlockMeltingDialog_applyButton = new JButton();
        acrShell_BlockMeltingDialog_applyButton.setText("Apply");
        acrShell_BlockMeltingDialog_applyButton.setName("acrShell_BlockMeltingDialog_applyButton");
        acrShell_BlockMeltingDialog_applyButton.addActionListener(new ActionListener()
                                                                  {
                                                                      public void actionPerformed(ActionEvent event)
                                                                      {
                                                                          acrShell_BlockMeltingDialog_applyButtonActionPerformed(event);
                                                                      }
                                                                  }
                                                                  );

        jPanel11.add(acrShell_BlockMeltingDialog_applyButton);


        acrShell_BlockMeltingDialog_cancelButton = new JButton();
        acrShell_BlockMeltingDialog_cancelButton.setText("Cancel");
        acrShell_BlockMeltingDialog_cancelButton.setName("acrShell_BlockMeltingDialog_cancelButton");
        acrShell_BlockMeltingDialog_cancelButton.addActionListener(new ActionListener()
                                                                   {
                                                                       public void actionPerformed(ActionEvent event)
                                                                       {
                                                                           acrShell_BlockMeltingDialog_cancelButtonActionPerformed(event);
                                                                       }
                                                                   }
                                                                   );

        jPanel11.add(acrShell_BlockMeltingDialog_cancelButton);


        acrShell_BlockMeltingDialog_helpButton = new JButton();
        acrShell_BlockMeltingDialog_helpButton.setText("Help");
        acrShell_BlockMeltingDialog_helpButton.setName("acrShell_BlockMeltingDialog_helpButton");
        jPanel11.add(acrShell_BlockMeltingDialog_helpButton);


        GridBagConstraints constraintsjPanel11 = new GridBagConstraints();
        constraintsjPanel11.gridx = 0;
        constraintsjPanel11.gridy = 4;
        constraintsjPanel11.fill = GridBagConstraints.BOTH;
        constraintsjPanel11.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jPanel11, constraintsjPanel11);


        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Centres a 550 by 620 window on the screen. For example, a 1920 by 1080 screen gives x =
        // (1920-550)/2 = 685 and y = (1080-620)/2 = 230.
        java.awt.Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        setBounds( (screenSize.width-550)/2,(screenSize.height-620)/2,550,620);
    }

    /**
     * Only the selected state acts. When Sandia loses its selection, the Constant Rate listener's
     * selected branch resets the controls, so deselection needs no work here.
     */
    private void jRadioButtonSandiaCorrItemStateChanged(java.awt.event.ItemEvent event)
    {
        if (jRadioButtonSandiaCorr.isSelected())
        {
            jTextFieldConstantRate.setEditable(false);
            enableSandia(true);
        }
    }

    /**
     * Mirrors the checkbox state onto the factor field's editability on each user click.
     */
    private void jCheckBoxMulFactorActionPerformed(java.awt.event.ActionEvent event)
    {
        if (jCheckBoxMulFactor.isSelected())
            jTextFieldMulFactor.setEditable(true);
        else
            jTextFieldMulFactor.setEditable(false);
    }

    /**
     * Left empty; the current selection is read only when Apply runs.
     */
    private void jComboBoxSubRegionsActionPerformed(java.awt.event.ActionEvent event)
    {
    }

    /**
     * Only hides the dialog; the widget values are not reset here and the window is not disposed.
     */
    private void acrShell_BlockMeltingDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent event)
    {
        this.setVisible(false);
    }

    /**
     * Covers both directions of a group switch. Selected gives an editable rate field and disables
     * the Sandia controls; deselected gives a read-only rate field and enables them. Since the
     * Sandia listener does the same on its side, both events leave the same state whatever order
     * they arrive in.
     */
    private void jRadioButtonConstantRateItemStateChanged(java.awt.event.ItemEvent event)
    {
        try
        {
            if (jRadioButtonConstantRate.isSelected())
            {
                jTextFieldConstantRate.setEditable(true);
                // Moves keyboard focus into the rate field so the user can type the value straight
                // away.
                jTextFieldConstantRate.requestFocus();
                enableSandia(false);
            }
            else
            {
                jTextFieldConstantRate.setEditable(false);
                enableSandia(true);
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the checkbox state to EnableComponents; any exception is printed and the controls are
     * left as they were at that point.
     */
    private void jCheckBoxDissolutionItemStateChanged(java.awt.event.ItemEvent event)
    {
        try
        {
            if (jCheckBoxDissolution.isSelected())
                this.EnableComponents(true);
            else
                this.EnableComponents(false);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Builds the command left to right: region ID, then the dissolution fragments (rate, or the
     * Sandia factor, plane and averaging options), then GAMA and WALL. Every failed parse shows an
     * error and returns with the dialog open and nothing written.
     */
    private void acrShell_BlockMeltingDialog_applyButtonActionPerformed(java.awt.event.ActionEvent event)
    {
        try
        {

            // The BlockCommand only receives the string after every check has passed, just before
            // the result goes to the command panel.
            BlockCommand bcomm = new BlockCommand();
            CommandPanel cPanel = _bean.getCommandPanel();
            String command = "";
            try
            {
                // With no regions, the user is told and nothing is written. If the count itself
                // throws AcrException, the error is shown and nothing is written.
                if (_vBean.getNumberOfRegions() <= 0)
                {
                    showErrorMessage("No Regions Present For Selection");
                    return;
                }
            }
            catch (AcrException ex)
            {
                ex.printStackTrace();
                showErrorMessage(ex.toString());
                return;
            }
            // For example, a selected item " 3 " gives " at ID=3". If nothing is selected, the
            // cast yields null and trim throws; the outer catch prints it and the dialog stays
            // open.
            command += " at ID=" + ( (String) jComboBoxSubRegions.getSelectedItem()).trim();
            float fvalue;
            int i;
            // Only fragments for the rate or the Sandia options are gated by this checkbox; GAMA
            // and WALL below are read either way.
            if (jCheckBoxDissolution.isSelected())
            {
                if (jRadioButtonConstantRate.isSelected())
                {
                    try
                    {
                        // Trimmed before parsing, so " 2.5 " gives " SALT RATE = 2.5"; a whole
                        // number such as "3" is written back as "3.0".
                        fvalue = new Float(jTextFieldConstantRate.getText().trim()).floatValue();
                        command += " SALT RATE = " + String.valueOf(fvalue);
                    }
                    catch (NumberFormatException e)
                    {
                        // The message is modal; once it is dismissed the method returns before
                        // anything is written.
                        JOptionPane.showMessageDialog(null, "Only numeric values can be allowed"
                                                      ,
                                                      "Error..", JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                }

                // A separate if rather than else, but the shared button group means at most one of
                // the two rate branches runs.
                if (jRadioButtonSandiaCorr.isSelected())
                {
                    if (jCheckBoxMulFactor.isSelected())
                    {
                        try
                        {
                            // Parsed and written like the rate, so "1.5" gives " FACT = 1.5"; an
                            // unchecked factor box writes no FACT fragment.
                            fvalue = new Float(jTextFieldMulFactor.getText().trim()).floatValue();
                            command += " FACT = " + String.valueOf(fvalue);
                        }
                        catch (NumberFormatException e)
                        {
                            JOptionPane.showMessageDialog(null,
                                                          "Only numeric values can be allowed",
                                                          "Error..", JOptionPane.
                                                          ERROR_MESSAGE);
                            return;
                        }
                    }

                    if (jCheckBoxSpecificGravity.isSelected())
                    {
                        // The I, J and K tests are independent, but with Fluid Near Wall in the
                        // same group at most one succeeds, and choosing Fluid Near Wall writes
                        // none.
                        if (jRadioButtonIPlaneNumber.isSelected()) //Using Radio Button for I PlaneNumber
                        {
                            try
                            {
                                // Parsed without trimming: "4" gives " PLANe I= 4", while " 4"
                                // raises NumberFormatException and shows the integer error.
                                i = Integer.parseInt(jTextFieldINumber.getText());
                                command += " PLANe I= " + String.valueOf(i);
                            }
                            catch (NumberFormatException e)
                            {
                                JOptionPane.showMessageDialog(null,
                                                              "Only Integer values can be allowed",
                                                              "Error..",
                                                              JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }
                        if (jRadioButtonJPlaneNumber.isSelected())
                        //Using Radio Button for J PlaneNumber
                        {
                            try
                            {
                                i = Integer.parseInt(jTextFieldJNumber.getText());
                                command += " PLANe J= " + String.valueOf(i);
                            }
                            catch (NumberFormatException e)
                            {
                                JOptionPane.showMessageDialog(null,
                                                              "Only Integer values can be allowed",
                                                              "Error..",
                                                              JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }
                        if (jRadioButtonKPlaneNumber.isSelected())
                        //Using Radio Button for K PlaneNumber
                        {
                            try
                            {
                                i = Integer.parseInt(jTextFieldKNumber.getText());
                                command += " PLANe K= " + String.valueOf(i);
                            }
                            catch (NumberFormatException e)
                            {
                                JOptionPane.showMessageDialog(null,
                                                              "Only Integer values can be allowed"
                                                              ,
                                                              "Error..",
                                                              JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }
                        // Average and Offset share a group with Constant Reference, so at most one
                        // of these two fragments is added, and none when Constant Reference is
                        // chosen.
                        if (jRadioButtonAverage.isSelected())
                        //Using Radio Button for Averaging the second parameter
                        {
                            //Average Depth Should be entered from the Text Field
                            try
                            {
                                // For example, "2" gives " AVERaging Depth 2"; the field is not
                                // trimmed, so spaces are rejected.
                                i = Integer.parseInt(jTextFieldAverageText.getText());
                                command += " AVERaging Depth " + String.valueOf(i);
                            }
                            catch (NumberFormatException e)
                            {
                                JOptionPane.showMessageDialog(null, "Only Integer values can be allowed"
                                                              ,
                                                              "Error..",
                                                              JOptionPane.
                                                              ERROR_MESSAGE);
                                return;
                            }
                        }
                        if (jRadioButtonOffset.isSelected())
                        //Using Radio Button for Offset
                        {
                            //Offset value should be entered from the Text Field
                            try
                            {
                                i = Integer.parseInt(jTextFieldOffsetText.getText());
                                command += " OFFSET by " + String.valueOf(i);
                            }
                            catch (NumberFormatException e)
                            {
                                JOptionPane.showMessageDialog(null, "Only Integer values can be allowed"
                                                              ,
                                                              "Error..",
                                                              JOptionPane.
                                                              ERROR_MESSAGE);
                                return;
                            }
                        }
                    }
                    // Reached only with dissolution checked and Sandia selected; the fragment
                    // carries a trailing space, so the next fragment follows two spaces later.
                    if (jCheckBoxInclinedSurface.isSelected())
                        command += " ISOTropic ";

                }
            }

            // For example, region 3 with Sandia, factor 1.5, J plane 4, averaging 2, inclined
            // surface and diffusion gives " at ID=3 FACT = 1.5 PLANe J= 4 AVERaging Depth 2
            // ISOTropic  GAMA ".
            if (jCheckBoxDiffusion.isSelected())
                command += " GAMA ";

            if (jCheckBoxStorage.isSelected())
            {
                try
                {
                    // Parsed without trimming, like the plane fields; "10" gives " WALL = 10".
                    i = Integer.parseInt(jTextFieldStorage.getText());
                    command += " WALL = " + String.valueOf(i);
                }
                catch (NumberFormatException e)
                {
                    JOptionPane.showMessageDialog(null, "Only Integer values can be allowed"
                                                  ,
                                                  "Error..", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            bcomm.setCommand(command);

            // Whatever BlockCommand generates from the string is stored under the key "IBC" in the
            // shell's command panel.
            cPanel.setCommandText("IBC", bcomm.generateFreeformCommand());

            // Reached only after every check has passed; each earlier return leaves the dialog
            // visible so the user can correct the field.
            this.setVisible(false);

        }
        catch (Throwable ex)
        {
            // Any other failure, including a null region selection or a failure inside the command
            // panel, is printed and the dialog stays open.
            ex.printStackTrace();
        }
    }

    /**
     * Unlike Cancel, this also disposes the dialog, releasing its native window resources after
     * hiding it.
     */
    private void closeDialog(java.awt.event.WindowEvent event)
    {
        setVisible(false);

        this.dispose();
    }

    /**
     * With stat true this selects Constant Rate, which fires its item listener. Because
     * enableSandia(false) runs last, the Sandia controls end disabled in both cases, whatever
     * the listener set. The factor field is made read-only in both cases. Only the factor checkbox
     * makes it editable again.
     */
    public void EnableComponents(boolean stat)
    {
        try
        {
            // In a ButtonGroup, setSelected(false) on the group's selected button leaves it
            // selected, so with stat false Constant Rate keeps any selection it had and is only
            // disabled.
            jRadioButtonConstantRate.setSelected(stat);
            jRadioButtonConstantRate.setEnabled(stat);
            jTextFieldConstantRate.setEditable(stat);
            // The factor field is made read-only even if its checkbox is still checked; only a
            // user click on that checkbox makes it editable again.
            jTextFieldMulFactor.setEditable(false);
            enableSandia(false);
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Switches the enabled state of the Sandia checkboxes, the tabbed pane and every radio button
     * in both tabs. Text fields are not touched, so the factor field's editability comes from its
     * checkbox and the plane, averaging and offset fields remain editable.
     */
    public void enableSandia(boolean stat)
    {
        try
        {
            jCheckBoxMulFactor.setEnabled(stat);
            jCheckBoxSpecificGravity.setEnabled(stat);
            // Disabling the tabbed pane alone does not disable the components inside it, which is
            // why each radio button is switched individually below.
            jTabbedPane1.setEnabled(stat);
            jRadioButtonFluidNearWall.setEnabled(stat);
            jRadioButtonIPlaneNumber.setEnabled(stat);
            jRadioButtonJPlaneNumber.setEnabled(stat);
            jRadioButtonKPlaneNumber.setEnabled(stat);
            jRadioButtonConstantReference.setEnabled(stat);
            jRadioButtonAverage.setEnabled(stat);
            jRadioButtonOffset.setEnabled(stat);
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
    }
}
