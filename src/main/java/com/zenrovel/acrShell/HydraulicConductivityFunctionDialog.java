/*
 * A Swing dialog for setting how the relative conductivity Kr depends on temperature. The user
 * picks a function form, a fluid phase, eight empirical constants and the region the setting
 * applies to. The constructor builds the widgets with initComponents, then hands the region
 * widgets to inherited fields before the inherited region and help setup runs. Apply runs
 * getConstants first and stops with the dialog still open if that returns null. Otherwise it
 * combines getApplyToConditions, the combo selection and getFluidType into a
 * HydraullicConductivityCommand. It writes that command's free-form text into the shell's command
 * panel under the key "SMP" and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.HydraullicConductivityCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class HydraulicConductivityFunctionDialog extends acrDialog {
    /**
     * Holds the four "Apply To" radio buttons so that at most one is selected at a time.
     * getApplyToConditions relies on this, because its separate if blocks would otherwise
     * overwrite each other's result.
     */
    private ButtonGroup buttonGroupRegion;
    private JTextField textEmpiricalConstantBC;
    private JLabel jLabel11;
    private JPanel jPanel9;
    private JComboBox domainEntireBoundCBox;
    private JRadioButton entireDomainVolRButton;
    private JPanel jPanel1;
    private JTextField textResidualSaturation;
    private JPanel jPanel11;
    private JCheckBox checkConductivitySecondPhase;
    private JRadioButton domainRegionVolumeRButton;
    private JComboBox domainRegionAreaCBox;
    private JLabel jLabel5;
    private JLabel jLabel2;
    private JPanel jPanel2;
    private JRadioButton radioFirst;
    private JTextField textEmpiricalConstantSgSr;
    private JLabel jLabel9;
    private JRadioButton radioSecond;
    private JLabel jLabel16;
    private JPanel jPanel7;
    private JComboBox domainRegionAreaDirCBox;
    private JComboBox comboConductivity;
    private JTextField textMinimumKr;
    private JRadioButton domainRegionAreaRButton;
    private JLabel jLabel17;
    private JRadioButton domainEntireBoundRButton;
    private JTextField textEmpiricalConstantSrE;
    private JPanel jPanel6;
    private JLabel jLabel1;
    private JRadioButton radioThird;
    private JLabel jLabel7;
    private JTextField textEmpiricalConstantAB;
    private JLabel jLabel8;
    private JLabel jLabel6;
    private JPanel jPanel3;
    private JTextField textEmpiricalConstantCD;
    private JTextField textEmpiricalConstantNA;
    private JComboBox domainRegionVolumeCBox;
    private JButton acrShell_HydraulicConductivityFunctionDialog_applyButton;
    private JButton acrShell_HydraulicConductivityFunctionDialog_cancelButton;
    private JPanel jPanel5;
    private JButton acrShell_HydraulicConductivityFunctionDialog_helpButton;
    private JPanel jPanel4;
    private JPanel jPanel10;
    /**
     * The choices shown in comboConductivity. The selected string is passed unchanged to
     * setSaturationType, so renaming an entry changes the text of the generated command.
     */
    private String[] conductivityType = {
        "Power", "Polynomial"
    };


    public HydraulicConductivityFunctionDialog(acrShell parent, ShellBean bean,
                                               VisualizerBean visualizerBean,
                                               boolean modal) {
        // The superclass receives the parent shell and both beans first. Later code reads _bean
        // from it to reach the command panel.
        super(parent, bean, visualizerBean, modal);
        // Every widget field is null until initComponents runs, so all of the assignments below
        // must stay after this call.
        initComponents();
        // Pressing Enter anywhere in the dialog triggers Apply, which runs the full validation in
        // getConstants.
        this.getRootPane().setDefaultButton(acrShell_HydraulicConductivityFunctionDialog_applyButton);
        // Exposes this dialog's region widgets through the inherited fields, so the inherited
        // setRegions call that follows has them to work with.
        _regionRadioButton   = domainRegionAreaRButton;
        _regionComboBox      = domainRegionAreaCBox;
        _regionVolumeComboBox = domainRegionVolumeCBox;
        _regionDirectionComboBox = domainRegionAreaDirCBox;
        _entireRegionComboBox = domainEntireBoundCBox;
        _entireRegionRadioButton = domainEntireBoundRButton;
        setRegions();
        packSpecial();
        // The help button is assigned before initHelp so that the help setup for the "ZHYDR" topic
        // has the button available.
        _helpButton = acrShell_HydraulicConductivityFunctionDialog_helpButton;
        initHelp("ZHYDR");
    }

    /**
     * Creates every widget, sets the default texts and wires the listeners. It lays out the form
     * in jPanel2 as a vertical grid: the function sentence, the phase box, the
     * complementary-function checkbox, the constants box and the "Apply To" box. The
     * Apply/Cancel/Help row sits along the south edge of jPanel1. It finishes with pack(), so the
     * dialog is sized before the constructor continues.
     */
    private void initComponents() {
        this.buttonGroupRegion = new ButtonGroup();
        this.jPanel1 = new JPanel();
        this.jPanel2 = new JPanel();
        this.jPanel4 = new JPanel();
        this.jLabel1 = new JLabel();
        // Built from conductivityType, so "Power" is selected initially.
        this.comboConductivity = new JComboBox(conductivityType);
        this.jLabel2 = new JLabel();
        this.jPanel5 = new JPanel();
        this.radioFirst = new JRadioButton();
        this.radioSecond = new JRadioButton();
        this.radioThird = new JRadioButton();
        this.jPanel6 = new JPanel();
        this.checkConductivitySecondPhase = new JCheckBox();
        this.jPanel7 = new JPanel();
        this.jLabel5 = new JLabel();
        this.textEmpiricalConstantNA = new JTextField();
        this.jLabel6 = new JLabel();
        this.textEmpiricalConstantAB = new JTextField();
        this.jLabel7 = new JLabel();
        this.textEmpiricalConstantBC = new JTextField();
        this.jLabel8 = new JLabel();
        this.textEmpiricalConstantCD = new JTextField();
        this.jLabel9 = new JLabel();
        this.textEmpiricalConstantSrE = new JTextField();
        this.jLabel11 = new JLabel();
        this.textEmpiricalConstantSgSr = new JTextField();
        this.jLabel16 = new JLabel();
        this.textResidualSaturation = new JTextField();
        this.jLabel17 = new JLabel();
        this.textMinimumKr = new JTextField();
        this.jPanel9 = new JPanel();
        this.jPanel11 = new JPanel();
        this.entireDomainVolRButton = new JRadioButton();
        this.domainRegionVolumeRButton = new JRadioButton();
        this.domainEntireBoundRButton = new JRadioButton();
        this.domainRegionAreaRButton = new JRadioButton();
        this.domainRegionAreaDirCBox = new JComboBox();
        // The entire-boundary choices come from acrGuiVarCollection.getBoundaryVar() at
        // construction time. Later changes to that collection are not reflected in this combo.
        this.domainEntireBoundCBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
        this.domainRegionVolumeCBox = new JComboBox();
        this.domainRegionAreaCBox = new JComboBox();
        this.jPanel3 = new JPanel();
        this.jPanel10 = new JPanel();
        this.acrShell_HydraulicConductivityFunctionDialog_applyButton = new JButton();
        this.acrShell_HydraulicConductivityFunctionDialog_cancelButton = new
            JButton();
        this.acrShell_HydraulicConductivityFunctionDialog_helpButton = new
            JButton();
        this.setTitle(" Hydraulic Conductivity ");
        this.setName("Porhydra");
        // Closing the window through the title bar goes to closeDialog, which also disposes the
        // dialog. Cancel only hides it.
        this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    closeDialog(e);
                }
            });
        this.jPanel1.setLayout(new BorderLayout());

        this.jPanel2.setLayout(new GridBagLayout());
        this.jPanel2.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

        this.jLabel1.setText("Kr is a(n)  ");
        this.jPanel4.add(this.jLabel1);

        this.comboConductivity.setFont(new Font("SansSerif", Font.PLAIN, 11));
        this.comboConductivity.setName("comboConductivity");
        this.jPanel4.add(this.comboConductivity);

        this.jLabel2.setText("function of temprature");
        this.jPanel4.add(this.jLabel2);

        // Default constraints place the function sentence in the first free cell of the grid,
        // above the phase box at gridy 1.
        this.jPanel2.add(this.jPanel4, new GridBagConstraints());

        this.jPanel5.setLayout(new GridBagLayout());
        this.jPanel5.setBorder(new TitledBorder(new EtchedBorder(),
                                                "  Fluid Phase Specification  ",
                                                TitledBorder.LEFT, TitledBorder.TOP));
        // A local group is enough here, because the selection is later read from the three
        // radio-button fields themselves.
        ButtonGroup rbutg1 = new ButtonGroup();

        // First is preselected, so getFluidType returns a non-empty keyword unless the group
        // selection is cleared.
        this.radioFirst.setSelected(true);
        this.radioFirst.setText("First");
        this.radioFirst.setName("radioFirst");
        rbutg1.add(this.radioFirst);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 30, 0, 0);
        this.jPanel5.add(this.radioFirst, gbc);

        this.radioSecond.setText("Second");
        this.radioSecond.setName("radioSecond");
        rbutg1.add(this.radioSecond);
        // A ChangeListener fires on every button model change, such as rollover or press, and not
        // only on selection. The handler therefore reads isSelected each time rather than
        // toggling.
        this.radioSecond.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    radioSecondStateChanged(e);
                }
            });

        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.gridx = 2;
        gbc1.gridy = 2;
        gbc1.gridwidth = 2;
        gbc1.fill = GridBagConstraints.BOTH;
        this.jPanel5.add(this.radioSecond, gbc1);

        this.radioThird.setText("Third");
        this.radioThird.setName("radioThird");
        rbutg1.add(this.radioThird);


        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridx = 4;
        gbc2.gridy = 2;
        gbc2.gridwidth = 2;
        gbc2.fill = GridBagConstraints.BOTH;
        this.jPanel5.add(this.radioThird, gbc2);

        GridBagConstraints gbc3 = new GridBagConstraints();
        gbc3.gridx = 0;
        gbc3.gridy = 1;
        gbc3.fill = GridBagConstraints.BOTH;
        this.jPanel2.add(this.jPanel5, gbc3);

        this.checkConductivitySecondPhase.setText("Use Complimentary Function for 2nd Phase kr ");
        this.checkConductivitySecondPhase.setName("checkConductivitySecondPhase");
        // Starts disabled to match the initial First selection. radioSecondStateChanged is the
        // only code here that enables it.
        this.checkConductivitySecondPhase.setEnabled(false);
        this.jPanel6.add(this.checkConductivitySecondPhase);

        GridBagConstraints gbc4 = new GridBagConstraints();
        gbc4.gridx = 0;
        gbc4.gridy = 2;
        gbc4.fill = GridBagConstraints.BOTH;
        this.jPanel2.add(this.jPanel6, gbc4);

        this.jPanel7.setLayout(new GridBagLayout());
        this.jPanel7.setBorder(new TitledBorder(new EtchedBorder(),
                                                " Empirical Constants ", TitledBorder.LEFT, TitledBorder.TOP));

        // Each constant occupies one row of jPanel7 (rows 5 to 12). The label spans columns 0 to 4
        // with a 30-pixel left inset, and its text field sits in column 5.
        this.jLabel5.setText("Empirical Constant N or A: (*) ");

        GridBagConstraints gbc5 = new GridBagConstraints();
        gbc5.gridx = 0;
        gbc5.gridy = 5;
        gbc5.gridwidth = 5;
        gbc5.fill = GridBagConstraints.BOTH;
        gbc5.insets = new Insets(2, 30, 2, 0);
        this.jPanel7.add(this.jLabel5, gbc5);

        // The N/A and A/B fields get no initial text, so the user must type both before Apply can
        // succeed.
        this.textEmpiricalConstantNA.setPreferredSize(new Dimension(55, 20));
        this.textEmpiricalConstantNA.setName("textEmpiricalConstantNA");
        this.textEmpiricalConstantNA.setMinimumSize(new Dimension(40, 20));

        GridBagConstraints gbc6 = new GridBagConstraints();
        gbc6.gridx = 5;
        gbc6.gridy = 5;
        gbc6.insets = new Insets(2, 0, 2, 0);
        this.jPanel7.add(this.textEmpiricalConstantNA, gbc6);

        this.jLabel6.setText("Empirical Constant A or B: (*) ");

        GridBagConstraints gbc7 = new GridBagConstraints();
        gbc7.gridx = 0;
        gbc7.gridy = 6;
        gbc7.gridwidth = 5;
        gbc7.fill = GridBagConstraints.BOTH;
        gbc7.insets = new Insets(2, 30, 2, 0);
        this.jPanel7.add(this.jLabel6, gbc7);

        this.textEmpiricalConstantAB.setPreferredSize(new Dimension(55, 20));
        this.textEmpiricalConstantAB.setName("textEmpiricalConstantAB");
        this.textEmpiricalConstantAB.setMinimumSize(new Dimension(40, 20));

        GridBagConstraints gbc8 = new GridBagConstraints();
        gbc8.gridx = 5;
        gbc8.gridy = 6;
        gbc8.insets = new Insets(2, 0, 2, 0);
        this.jPanel7.add(this.textEmpiricalConstantAB, gbc8);

        this.jLabel7.setText("Empirical Constant B or C: (*) ");

        GridBagConstraints gbc9 = new GridBagConstraints();
        gbc9.gridx = 0;
        gbc9.gridy = 7;
        gbc9.gridwidth = 5;
        gbc9.fill = GridBagConstraints.BOTH;
        gbc9.insets = new Insets(2, 30, 2, 0);
        this.jPanel7.add(this.jLabel7, gbc9);

        // The B/C, C/D, Sr/E and Sg/Sr fields start at "0.0", and the two minimum/residual fields
        // start at "1.0E-6". Apply can therefore succeed once only the first two constants are
        // entered.
        this.textEmpiricalConstantBC.setText("0.0");
        this.textEmpiricalConstantBC.setPreferredSize(new Dimension(55, 20));
        this.textEmpiricalConstantBC.setName("textEmpiricalConstantBC");
        this.textEmpiricalConstantBC.setMinimumSize(new Dimension(40, 20));

        GridBagConstraints gbc10 = new GridBagConstraints();
        gbc10.gridx = 5;
        gbc10.gridy = 7;
        gbc10.insets = new Insets(2, 0, 2, 0);
        this.jPanel7.add(this.textEmpiricalConstantBC, gbc10);

        this.jLabel8.setText("Empirical Constant C or D: (*) ");

        GridBagConstraints gbc11 = new GridBagConstraints();
        gbc11.gridx = 0;
        gbc11.gridy = 8;
        gbc11.gridwidth = 5;
        gbc11.fill = GridBagConstraints.BOTH;
        gbc11.insets = new Insets(2, 30, 2, 0);
        this.jPanel7.add(this.jLabel8, gbc11);

        this.textEmpiricalConstantCD.setText("0.0");
        this.textEmpiricalConstantCD.setPreferredSize(new Dimension(55, 20));
        this.textEmpiricalConstantCD.setName("textEmpiricalConstantCD");
        this.textEmpiricalConstantCD.setMinimumSize(new Dimension(40, 20));

        GridBagConstraints gbc12 = new GridBagConstraints();
        gbc12.gridx = 5;
        gbc12.gridy = 8;
        gbc12.insets = new Insets(2, 0, 2, 0);
        this.jPanel7.add(this.textEmpiricalConstantCD, gbc12);

        this.jLabel9.setText("Empirical Constant Sr or E: (*) ");

        GridBagConstraints gbc13 = new GridBagConstraints();
        gbc13.gridx = 0;
        gbc13.gridy = 9;
        gbc13.gridwidth = 5;
        gbc13.fill = GridBagConstraints.BOTH;
        gbc13.insets = new Insets(2, 30, 2, 0);
        this.jPanel7.add(this.jLabel9, gbc13);

        this.textEmpiricalConstantSrE.setText("0.0");
        this.textEmpiricalConstantSrE.setPreferredSize(new Dimension(55, 20));
        this.textEmpiricalConstantSrE.setName("textEmpiricalConstantSrE");
        this.textEmpiricalConstantSrE.setMinimumSize(new Dimension(40, 20));

        GridBagConstraints gbc14 = new GridBagConstraints();
        gbc14.gridx = 5;
        gbc14.gridy = 9;
        gbc14.insets = new Insets(2, 0, 2, 0);
        this.jPanel7.add(this.textEmpiricalConstantSrE, gbc14);

        this.jLabel11.setText("Empirical Constant Sg  or Sr: (*) ");

        GridBagConstraints gbc15 = new GridBagConstraints();
        gbc15.gridx = 0;
        gbc15.gridy = 10;
        gbc15.gridwidth = 5;
        gbc15.fill = GridBagConstraints.BOTH;
        gbc15.insets = new Insets(2, 30, 2, 0);
        this.jPanel7.add(this.jLabel11, gbc15);

        this.textEmpiricalConstantSgSr.setText("0.0");
        this.textEmpiricalConstantSgSr.setPreferredSize(new Dimension(55, 20));
        this.textEmpiricalConstantSgSr.setName("textEmpiricalConstantSgSr");
        this.textEmpiricalConstantSgSr.setMinimumSize(new Dimension(40, 20));

        GridBagConstraints gbc16 = new GridBagConstraints();
        gbc16.gridx = 5;
        gbc16.gridy = 10;
        gbc16.insets = new Insets(2, 0, 2, 0);
        this.jPanel7.add(this.textEmpiricalConstantSgSr, gbc16);

        this.jLabel16.setText("Minimum Kr or Residual Sauration Sr : (*)");

        GridBagConstraints gbc17 = new GridBagConstraints();
        gbc17.gridx = 0;
        gbc17.gridy = 11;
        gbc17.gridwidth = 5;
        gbc17.fill = GridBagConstraints.BOTH;
        gbc17.insets = new Insets(2, 30, 2, 0);
        this.jPanel7.add(this.jLabel16, gbc17);

        this.textResidualSaturation.setText("1.0E-6");
        this.textResidualSaturation.setPreferredSize(new Dimension(55, 20));
        this.textResidualSaturation.setName("textResidualSaturation");
        this.textResidualSaturation.setMinimumSize(new Dimension(40, 20));

        GridBagConstraints gbc18 = new GridBagConstraints();
        gbc18.gridx = 5;
        gbc18.gridy = 11;
        gbc18.insets = new Insets(2, 0, 2, 0);
        this.jPanel7.add(this.textResidualSaturation, gbc18);

        this.jLabel17.setText("Minimum Kr : (**) ");

        GridBagConstraints gbc19 = new GridBagConstraints();
        gbc19.gridx = 0;
        gbc19.gridy = 12;
        gbc19.gridwidth = 5;
        gbc19.fill = GridBagConstraints.BOTH;
        gbc19.insets = new Insets(2, 30, 2, 0);
        this.jPanel7.add(this.jLabel17, gbc19);

        this.textMinimumKr.setText("1.0E-6");
        this.textMinimumKr.setPreferredSize(new Dimension(55, 20));
        this.textMinimumKr.setName("textMinimumKr");
        this.textMinimumKr.setMinimumSize(new Dimension(40, 20));

        GridBagConstraints gbc20 = new GridBagConstraints();
        gbc20.gridx = 5;
        gbc20.gridy = 12;
        gbc20.insets = new Insets(2, 0, 2, 0);
        this.jPanel7.add(this.textMinimumKr, gbc20);

        GridBagConstraints gbc21 = new GridBagConstraints();
        gbc21.gridx = 0;
        gbc21.gridy = 3;
        gbc21.fill = GridBagConstraints.BOTH;
        this.jPanel2.add(this.jPanel7, gbc21);

        // jPanel9 is empty. It is added with default constraints, so it takes the next relative
        // cell in the grid.
        this.jPanel2.add(this.jPanel9, new GridBagConstraints());

        this.jPanel11.setLayout(new GridBagLayout());
        this.jPanel11.setBorder(new TitledBorder(new EtchedBorder(), " Apply To " , TitledBorder.LEFT, TitledBorder.TOP));
        this.jPanel11.setFont(new Font("SansSerif", Font.PLAIN, 11));

        // "Entire Domain" is the initial choice. With it, getApplyToConditions returns "For Entire
        // Domain(Volume)".
        this.entireDomainVolRButton.setSelected(true);
        this.entireDomainVolRButton.setText(" Entire Domain ");
        this.buttonGroupRegion.add(this.entireDomainVolRButton);
        this.entireDomainVolRButton.setName("entireDomainVolRButton");
        GridBagConstraints gbc22 = new GridBagConstraints();
        gbc22.gridx = 0;
        gbc22.gridy = 0;
        gbc22.gridwidth = 12;
        gbc22.fill = GridBagConstraints.BOTH;
        gbc22.anchor = GridBagConstraints.SOUTHWEST;
        gbc22.weightx = 1.0;
        this.jPanel11.add(this.entireDomainVolRButton, gbc22);

        this.domainRegionVolumeRButton.setText(" Region(Volume) ");
        this.buttonGroupRegion.add(this.domainRegionVolumeRButton);
        this.domainRegionVolumeRButton.setName("domainRegionVolumeRButton");
        // Only the volume radio button gets a listener here. It enables its own combo, while the
        // area and boundary combos stay disabled by this class.
        this.domainRegionVolumeRButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    domainRegionVolumeRButtonActionPerformed(e);
                }
            });

        GridBagConstraints gbc23 = new GridBagConstraints();
        gbc23.gridx = 0;
        gbc23.gridy = 1;
        gbc23.fill = GridBagConstraints.BOTH;
        this.jPanel11.add(this.domainRegionVolumeRButton, gbc23);

        this.domainEntireBoundRButton.setText(" Entire Boundary: ");
        this.buttonGroupRegion.add(this.domainEntireBoundRButton);
        this.domainEntireBoundRButton.setName("domainEntireBoundRButton");

        GridBagConstraints gbc24 = new GridBagConstraints();
        gbc24.gridx = 0;
        gbc24.gridy = 2;
        gbc24.fill = GridBagConstraints.BOTH;
        this.jPanel11.add(this.domainEntireBoundRButton, gbc24);

        this.domainRegionAreaRButton.setText(" Region (Area): ");
        this.buttonGroupRegion.add(this.domainRegionAreaRButton);
        this.domainRegionAreaRButton.setName("domainRegionAreaRButton");

        GridBagConstraints gbc25 = new GridBagConstraints();
        gbc25.gridx = 0;
        gbc25.gridy = 3;
        gbc25.fill = GridBagConstraints.BOTH;
        this.jPanel11.add(this.domainRegionAreaRButton, gbc25);

        this.domainRegionAreaDirCBox.setPreferredSize(new Dimension(50, 25));
        this.domainRegionAreaDirCBox.setName("domainRegionAreaDirCBox");
        this.domainRegionAreaDirCBox.setMinimumSize(new Dimension(50, 25));
        // The direction combo starts disabled, so getApplyToConditions adds no direction suffix
        // until it has been enabled and given items.
        this.domainRegionAreaDirCBox.setEnabled(false);
        GridBagConstraints gbc26 = new GridBagConstraints();
        gbc26.gridx = 2;
        gbc26.gridy = 3;
        gbc26.fill = GridBagConstraints.BOTH;
        this.jPanel11.add(this.domainRegionAreaDirCBox, gbc26);

        this.domainEntireBoundCBox.setPreferredSize(new Dimension(75, 25));
        this.domainEntireBoundCBox.setName("domainEntireBoundCBox");
        this.domainEntireBoundCBox.setMinimumSize(new Dimension(75, 25));
        this.domainEntireBoundCBox.setEnabled(false);
        GridBagConstraints gbc27 = new GridBagConstraints();
        gbc27.gridx = 1;
        gbc27.gridy = 2;
        gbc27.fill = GridBagConstraints.BOTH;
        this.jPanel11.add(this.domainEntireBoundCBox, gbc27);

        this.domainRegionVolumeCBox.setPreferredSize(new Dimension(100, 25));
        this.domainRegionVolumeCBox.setName("domainRegionVolumeCBox");
        this.domainRegionVolumeCBox.setMinimumSize(new Dimension(80, 25));
        this.domainRegionVolumeCBox.setEnabled(false);
        GridBagConstraints gbc28 = new GridBagConstraints();
        gbc28.gridx = 1;
        gbc28.gridy = 1;
        gbc28.fill = GridBagConstraints.BOTH;
        this.jPanel11.add(this.domainRegionVolumeCBox, gbc28);

        this.domainRegionAreaCBox.setPreferredSize(new Dimension(75, 25));
        this.domainRegionAreaCBox.setName("domainRegionAreaCBox");
        this.domainRegionAreaCBox.setMinimumSize(new Dimension(75, 25));
        this.domainRegionAreaCBox.setEnabled(false);
        GridBagConstraints gbc29 = new GridBagConstraints();
        gbc29.gridx = 1;
        gbc29.gridy = 3;
        gbc29.fill = GridBagConstraints.BOTH;
        this.jPanel11.add(this.domainRegionAreaCBox, gbc29);

        GridBagConstraints gbc30 = new GridBagConstraints();
        gbc30.gridx = 0;
        gbc30.gridy = 4;
        gbc30.fill = GridBagConstraints.BOTH;
        this.jPanel2.add(this.jPanel11, gbc30);

        this.jPanel1.add(this.jPanel2, "Center");

        this.jPanel3.setLayout(new BorderLayout());

        this.acrShell_HydraulicConductivityFunctionDialog_applyButton.setText("Apply");
        this.acrShell_HydraulicConductivityFunctionDialog_applyButton.setName("acrShell_HydraulicConductivityFunctionDialog_applyButton");
        this.acrShell_HydraulicConductivityFunctionDialog_applyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    acrShell_HydraulicConductivityFunctionDialog_applyButtonActionPerformed(e);
                }
            });

        this.jPanel10.add(this.acrShell_HydraulicConductivityFunctionDialog_applyButton);

        this.acrShell_HydraulicConductivityFunctionDialog_cancelButton.setText("Cancel");
        this.acrShell_HydraulicConductivityFunctionDialog_cancelButton.setName("acrShell_HydraulicConductivityFunctionDialog_cancelButton");
        this.acrShell_HydraulicConductivityFunctionDialog_cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    acrShell_HydraulicConductivityFunctionDialog_cancelButtonActionPerformed(e);
                }
            });

        this.jPanel10.add(this.acrShell_HydraulicConductivityFunctionDialog_cancelButton);

        this.acrShell_HydraulicConductivityFunctionDialog_helpButton.setText("Help");
        this.acrShell_HydraulicConductivityFunctionDialog_helpButton.setName("acrShell_HydraulicConductivityFunctionDialog_helpButton");
        this.jPanel10.add(this.acrShell_HydraulicConductivityFunctionDialog_helpButton);

        this.jPanel3.add(this.jPanel10, "East");

        this.jPanel1.add(this.jPanel3, "South");

        this.getContentPane().add(this.jPanel1, "Center");

        // Packing here sizes the window from the preferred sizes set above. The constructor still
        // calls packSpecial afterwards.
        this.pack();
    }

    /**
     * Enables the volume combo so a region can be chosen. Nothing in this class disables it again
     * when another radio button is picked.
     */
    private void domainRegionVolumeRButtonActionPerformed(ActionEvent e) {
        this.domainRegionVolumeCBox.setEnabled(true);
    }

    /**
     * Hides the dialog without disposing it, and writes nothing to the command panel.
     */
    private void acrShell_HydraulicConductivityFunctionDialog_cancelButtonActionPerformed(ActionEvent e) {
        this.setVisible(false);
    }

    /**
     * Keeps the complementary-function checkbox enabled only while Second is selected. Its checked
     * state is left as it is, but getFluidType reads it only when Second is selected, so a stale
     * check has no effect.
     */
    private void radioSecondStateChanged(ChangeEvent e) {
        boolean b = radioSecond.isSelected();
        checkConductivitySecondPhase.setEnabled(b);
    }

    /**
     * The command panel is fetched and the command object is created before validation. Neither is
     * used if getConstants returns null, in which case the dialog stays open for correction.
     */
    private void acrShell_HydraulicConductivityFunctionDialog_applyButtonActionPerformed(ActionEvent e) {
        CommandPanel commandPanel = _bean.getCommandPanel();
        HydraullicConductivityCommand cmd = new HydraullicConductivityCommand();
        String consts = getConstants();
        if (consts == null) {
            return;
        }
        // Fills the command in this order: region text, the function form from the combo ("Power"
        // or "Polynomial"), the phase keyword, and the space-separated constants.
        cmd.setApplyTo(getApplyToConditions());
        cmd.setSaturationType((String)this.comboConductivity.getSelectedItem());
        cmd.setSpecifiedFluidType(getFluidType());
        cmd.setConstants(consts);
        // Stores the generated free-form text under the "SMP" key. A successful Apply then hides
        // the dialog rather than disposing it.
        commandPanel.setCommandText("SMP", cmd.generateFreeformCommand());
        this.setVisible(false);
    }

    /**
     * Turns the selected "Apply To" radio button into region text. Each branch reads only its own
     * combo, and the last matching branch wins. If no button is selected, the result is the empty
     * string.
     */
    private String getApplyToConditions() {
        String returnString = "";
        if (this.entireDomainVolRButton.isSelected()){
            returnString = "For Entire Domain(Volume)";
        }
        if (this.domainRegionVolumeRButton.isSelected()){
           // The selected item is cast to String and trimmed. For example, " 3 " becomes "Volume
           // ID=3".
           String region = (String)this.domainRegionVolumeCBox.getSelectedItem();
           region = region.trim();
           returnString = "Volume ID=" + region;
        }
        if (this.domainEntireBoundRButton.isSelected()) {
            // The boundary choice is appended untrimmed after a single space following "For Entire
            // Domain(Area)".
            returnString = "For Entire Domain(Area) " + (String) this.domainEntireBoundCBox.getSelectedItem();
        }
        if (this.domainRegionAreaRButton.isSelected()) {
            String region = (String)this.domainRegionAreaCBox.getSelectedItem();
            region = region.trim();
            returnString = "Area ID=" + region;
            // The direction is appended only when its combo is both enabled and non-empty. For
            // example, area "5" with direction item "X" gives "Area ID=5 X".
            if(this.domainRegionAreaDirCBox.isEnabled() && this.domainRegionAreaDirCBox.getItemCount() > 0){
               returnString += " " + (((String) this.domainRegionAreaDirCBox.getSelectedItem()).trim());
            }
        }
        return returnString;
    }


    /**
     * Maps the phase radio buttons to keywords, checking them in order First, Second, Third. If
     * none is selected it returns an empty string. The mixed-case spellings are passed through
     * exactly as written here.
     */
    private String getFluidType() {
        String fstType = new String();
        if (this.radioFirst.isSelected())
            fstType = "FIRSt";
        else if (this.radioSecond.isSelected()) {
            fstType = "SECOnd";
            // The complementary-function wording is appended only for the second phase. The result
            // is then "SECOnd kr from COMPlimentary function".
            if (this.checkConductivitySecondPhase.isSelected())
                fstType += " kr from COMPlimentary function";
        }
        else if (this.radioThird.isSelected())
            fstType = "THIRd";
        return fstType;
    }

    /**
     * Checks the eight constant fields in display order and stops at the first problem. An empty
     * field shows the error through showErrorMessage. A field that Double.parseDouble rejects
     * shows a JOptionPane message instead. In both cases the method returns null, which makes
     * Apply abort.
     */
    private String getConstants() {
        String consts = new String();
        String na = this.textEmpiricalConstantNA.getText().trim();
        try {
            // The parsed value only serves as a validity check and is discarded. The trimmed text,
            // not the number, is what goes into the result.
            Double d = new Double(1.0);
            // Because the text was already trimmed, a field holding only spaces counts as empty
            // here.
            if (na.length() == 0) {
                showErrorMessage("Enter value of Empirical Constant N or A");
                return null;
            }
            // Double.parseDouble throws NumberFormatException for text such as "abc". That
            // exception lands in the catch below and produces the "Only Integer or Real numbers"
            // message.
            if (na != null && na.length() > 0)
                d = new Double(Double.parseDouble(na));
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant N or A");
            return null;
        }
        // The same empty-then-parse check repeats for each remaining field. Fields after the first
        // failing one are never examined.
        String ab = this.textEmpiricalConstantAB.getText().trim();
        try {
            Double d = new Double(1.0);
            if (ab.length() == 0) {
                showErrorMessage("Enter value of Empirical Constant A or B");
                return null;
            }
            if (ab != null && ab.length() > 0)
                d = new Double(Double.parseDouble(ab));
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant A or B.");
            return null;
        }
        String bc = this.textEmpiricalConstantBC.getText().trim();
        try {
            Double d = new Double(1.0);
            if (bc.length() == 0) {
                showErrorMessage("Enter value of Empirical Constant B or C");
                return null;
            }
            if (bc != null && bc.length() > 0)
                d = new Double(Double.parseDouble(bc));
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant B or C.");
            return null;
        }
        String cd = this.textEmpiricalConstantCD.getText().trim();
        try {
            Double d = new Double(1.0);
            if (cd.length() == 0) {
                showErrorMessage("Enter value of Empirical Constant D or C");
                return null;
            }
            if (cd != null && cd.length() > 0)
                d = new Double(Double.parseDouble(cd));
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant D or C.");
            return null;
        }
        String srE = this.textEmpiricalConstantSrE.getText().trim();
        try {
            Double d = new Double(1.0);
            if (srE.length() == 0) {
                showErrorMessage("Enter value of Empirical Constant Sr or E");
                return null;
            }
            if (srE != null && srE.length() > 0)
                d = new Double(Double.parseDouble(srE));
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant Sr or E.");
            return null;
        }
        String sgSr = this.textEmpiricalConstantSgSr.getText().trim();
        try {
            Double d = new Double(1.0);
            if (sgSr.length() == 0) {
                showErrorMessage("Enter value of Empirical Constant Sg or Sr");
                return null;
            }
            if (sgSr != null && sgSr.length() > 0)
                d = new Double(Double.parseDouble(sgSr));
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Empirical Constant Sg or Sr.");
            return null;
        }
        String resSat = this.textResidualSaturation.getText().trim();
        try {
            Double d = new Double(1.0);
            if (resSat.length() == 0) {
                showErrorMessage("Enter value of Residual Saturation");
                return null;
            }
            if (resSat != null && resSat.length() > 0)
                d = new Double(Double.parseDouble(resSat));
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Residual Saturation.");
            return null;
        }
        String minKr = this.textMinimumKr.getText().trim();
        try {
            Double d = new Double(1.0);
            if (minKr.length() == 0) {
                showErrorMessage("Enter value of Minimum Kr");
                return null;
            }
            if (minKr != null && minKr.length() > 0)
                d = new Double(Double.parseDouble(minKr));
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Only Integer or Real numbers are allowed as Minimum Kr.");
            return null;
        }

        // Joins the trimmed texts with single spaces in a fixed order. For example, N/A "2" and
        // A/B "0.5" with the other defaults give "2 0.5 0.0 0.0 0.0 0.0 1.0E-6 1.0E-6".
        consts = na + " " + ab + " " + bc + " " + cd + " " +
            srE + " " + sgSr + " " + resSat + " " + minKr;
        return consts;
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // Hides the dialog and then disposes it, releasing its native window resources. After
        // this, the dialog must be rebuilt to be shown again.
        setVisible(false);
        dispose();
    }
}
