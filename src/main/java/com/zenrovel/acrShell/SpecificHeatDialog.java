/*
 * Collects a fluid specific heat specification through a Swing dialog and turns it into free-form
 * command text placed in the shell's command panel. The constructor builds the widgets, hands the
 * region combo box and help button to inherited fields, then calls setRegions and initHelp.
 * Listeners on the radio buttons switch which inputs are enabled. On Apply, the chosen phase,
 * domain and value option are joined into one sentence, passed to FluidSpecificHeatCommand, and
 * its generated text goes to the command panel. The Functional Form choice opens
 * FunctionalFormDialog, and setAnalyticValue is the public way text reaches the functional-form
 * field that Apply reads.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.FluidSpecificHeatCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>Description: The class extends the acrDialog class, basic dialog used in CFDStudio. It
 * is used to invoke the Specific Heat Dialog, provides a GUI for the user to enter specific heat
 * data and brings the generated command to the command Panel.
 * </p>
 *
 */
public class SpecificHeatDialog extends acrDialog
{

    /**
     * Keeps Entire Domain and Region(Volume) mutually exclusive, so Apply only has to test Entire
     * Domain and can treat every other state as a region.
     */
    private ButtonGroup buttonGroupDomain;
    private JLabel initialSelect1Label;
    private JRadioButton initialEntireDomainRButton;
    private JRadioButton initialRegionVolRButton;
    private JPanel jPanel2;
    private JTextField initialConstantTField;
    /**
     * Its selected item's text becomes the ID in the command when Region(Volume) is chosen.
     */
    private JComboBox initialRegionVolumeCBox;
    private JPanel jPanel4;
    private JRadioButton jRadioButtonFirst;
    private JRadioButton jRadioButtonSecond;
    /**
     * Items come from acrGuiVarCollection.independentVar. The selection is only passed to the
     * functional-form dialog and never enters the Apply command text.
     */
    private JComboBox independantVariableCB;
    private JRadioButton jRadioButtonThird;
    /**
     * Holds the three phase buttons. Apply tests FIRST and SECOND and treats any other state as
     * THIRD.
     */
    private ButtonGroup buttonGroupPhaseSpec;
    private JPanel jPanel5;
    private JButton acrShell_ViscosityDialog_applyButton;
    private JButton acrShell_ViscosityDialog_helpButton;
    private JPanel BottomPanel;
    private JPanel MainPanel;
    private JPanel jPanel1;
    private JButton acrShell_ViscosityDialog_cancelButton;
    private JRadioButton jRadioButtonGordon;
    /**
     * Public, and also written by setAnalyticValue. Its text is appended verbatim after " in
     * functional form " on Apply.
     */
    public JTextField initialFuncTField;
    /**
     * Exactly one of Constant, Functional Form and Gordon-McBride decides the value part of the
     * command. Constant starts selected, so one is always chosen.
     */
    private ButtonGroup buttonGroupOtherOptions;
    private JRadioButton jRadioButtonConstant;
    private JRadioButton jRadioButtonFunctionalForm;

    /**
     * Constructor for SpecificHeatDialog Dialog object, builds the dialog components
     * @param parent Conatains the Parent of the dialog
     * @param bean Contains the Shell Bean
     * @param visBean Contains the Visualizer Bean
     * @param modal Contains true if the dialog is modal
     */
    public SpecificHeatDialog(acrShell parent, ShellBean bean, VisualizerBean visBean, boolean modal)
    {
        super(parent, bean, visBean, modal);

        //init dialog
        this.initComponents();


        // Order matters: the combo box only exists after initComponents, and it is placed in the
        // inherited _regionVolumeComboBox field before setRegions is called.
        this._regionVolumeComboBox = initialRegionVolumeCBox;
        setRegions();

        //interface help system
        this._helpButton = this.acrShell_ViscosityDialog_helpButton;
        // The help button is likewise put in the inherited _helpButton before initHelp runs with
        // the key "ZSPEC". No listener is added to it in this class.
        initHelp("ZSPEC");
    }//end constructor()

    /**
     * Method to initialize the components on the Dialog
     */
    private void initComponents()
    {
        // Every component is created before any layout or listener code, so the anonymous
        // listeners below can refer to any field.
        buttonGroupDomain = new ButtonGroup();
        buttonGroupPhaseSpec = new ButtonGroup();
        buttonGroupOtherOptions = new ButtonGroup();
        BottomPanel = new JPanel();
        jPanel5 = new JPanel();
        acrShell_ViscosityDialog_applyButton = new JButton();
        acrShell_ViscosityDialog_cancelButton = new JButton();
        acrShell_ViscosityDialog_helpButton = new JButton();
        MainPanel = new JPanel();
        jPanel1 = new JPanel();
        initialRegionVolumeCBox = new JComboBox();
        initialEntireDomainRButton = new JRadioButton();
        initialRegionVolRButton = new JRadioButton();
        jPanel2 = new JPanel();
        initialSelect1Label = new JLabel();
        initialConstantTField = new JTextField();
        initialFuncTField = new JTextField();
        independantVariableCB = new JComboBox(acrGuiVarCollection.independentVar);
        jRadioButtonConstant = new JRadioButton();
        jRadioButtonFunctionalForm = new JRadioButton();
        jRadioButtonGordon = new JRadioButton();
        jPanel4 = new JPanel();
        jRadioButtonFirst = new JRadioButton();
        jRadioButtonSecond = new JRadioButton();
        jRadioButtonThird = new JRadioButton();

        setTitle("Specific Heat Dialog");
        // Closing from the window frame hides and disposes the dialog, whereas Cancel only hides
        // it.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }

        });

        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        BottomPanel.setBorder(new TitledBorder(new EtchedBorder()));
        acrShell_ViscosityDialog_applyButton.setText("Apply");
        acrShell_ViscosityDialog_applyButton.setName("acrShell_FluidDesnityDialog_applyButton");
        acrShell_ViscosityDialog_applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                acrShell_ViscosityDialog_applyButtonActionPerformed(e);
            }
        });

        jPanel5.add(acrShell_ViscosityDialog_applyButton);

        acrShell_ViscosityDialog_cancelButton.setText("Cancel");
        acrShell_ViscosityDialog_cancelButton.setName("acrShell_FluidDesnityDialog_cancelButton");
        acrShell_ViscosityDialog_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                acrShell_ViscosityDialog_cancelButtonActionPerformed(e);
            }
        });

        jPanel5.add(acrShell_ViscosityDialog_cancelButton);

        acrShell_ViscosityDialog_helpButton.setText("Help");
        acrShell_ViscosityDialog_helpButton.setName("acrShell_FluidDesnityDialog_helpButton");
        jPanel5.add(acrShell_ViscosityDialog_helpButton);

        BottomPanel.add(jPanel5);

        getContentPane().add(BottomPanel, BorderLayout.SOUTH);

        MainPanel.setLayout(new GridBagLayout());

        MainPanel.setBorder(new TitledBorder(new EtchedBorder(), "Specific Heat Specifications"));
        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Domain Specifications"));
        initialRegionVolumeCBox.setPreferredSize(new Dimension(75, 25));
        initialRegionVolumeCBox.setName("initialRegionVolumeCBox");
        initialRegionVolumeCBox.setMinimumSize(new Dimension(75, 25));
        // Starts disabled because Entire Domain is preselected. The Region(Volume) change listener
        // turns it on and off.
        initialRegionVolumeCBox.setEnabled(false);

        // The combo box sits at column 1, row 1, beside the Region(Volume) button at column 0.
        // Entire Domain spans row 0 with a gridwidth of 10.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;

        jPanel1.add(initialRegionVolumeCBox, gbc);

        initialEntireDomainRButton.setSelected(true);
        initialEntireDomainRButton.setText(" Entire Domain ");
        buttonGroupDomain.add(initialEntireDomainRButton);
        initialEntireDomainRButton.setName("initialEntireDomainRButton");

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 10;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 10, 0, 0);

        jPanel1.add(initialEntireDomainRButton, gbc);

        initialRegionVolRButton.setText(" Region(Volume) ");
        buttonGroupDomain.add(initialRegionVolRButton);
        initialRegionVolRButton.setName("initialRegionVolRButton");
        // A ChangeListener fires on deselection as well as selection, so choosing Entire Domain
        // again disables the combo box.
        initialRegionVolRButton.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                initialRegionVolRButtonStateChanged(evt);
            }
        });

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.insets = new Insets(0, 10, 0, 0);

        jPanel1.add(initialRegionVolRButton, gbc);

        // With gridx and gridy left at RELATIVE, the domain panel lands in the first cell. The
        // value panel and phase panel are placed explicitly in rows 1 and 2 below it.
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(4, 4, 4, 4);

        MainPanel.add(jPanel1, gbc);

        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), "Value Specifications"));
        initialSelect1Label.setText("Select Independent variable");

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(4, 4, 4, 4);

        jPanel2.add(initialSelect1Label, gbc);

        initialConstantTField.setColumns(15);
        // Defaults to 1.0, so Apply succeeds with the Constant option unchanged.
        initialConstantTField.setText("1.0");
        initialConstantTField.setName("initialConstantTField");
        initialConstantTField.setMinimumSize(new Dimension(110, 21));

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(4, 4, 4, 4);

        jPanel2.add(initialConstantTField, gbc);

        initialFuncTField.setColumns(15);
        initialFuncTField.setName("initialFuncTField");
        // Starts disabled, and nothing in this class enables it, so its content comes through
        // setAnalyticValue rather than typing.
        initialFuncTField.setEnabled(false);

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(4, 4, 4, 4);

        jPanel2.add(initialFuncTField, gbc);

        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(4, 4, 4, 4);

        jPanel2.add(independantVariableCB, gbc);

        jRadioButtonConstant.setSelected(true);
        jRadioButtonConstant.setText("Constant");
        buttonGroupOtherOptions.add(jRadioButtonConstant);
        // Because this listens for model changes, selecting Functional Form or Gordon-McBride
        // deselects Constant and disables the constant field through this one listener.
        jRadioButtonConstant.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                jRadioButtonConstantStateChanged(evt);
            }
        });

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(4, 4, 4, 4);

        jPanel2.add(jRadioButtonConstant, gbc);

        jRadioButtonFunctionalForm.setText("Functional Form");
        buttonGroupOtherOptions.add(jRadioButtonFunctionalForm);
        // An ActionListener fires on every click, including a click on an already selected button,
        // so the functional-form dialog reopens each time.
        jRadioButtonFunctionalForm.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jRadioButtonFunctionalFormActionPerformed(e);
            }
        });

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(4, 4, 4, 4);

        jPanel2.add(jRadioButtonFunctionalForm, gbc);

        // Needs no listener of its own: selecting it disables the constant field through
        // Constant's change listener, and it adds only fixed text on Apply.
        jRadioButtonGordon.setText("Gordon-McBride Relationship");
        buttonGroupOtherOptions.add(jRadioButtonGordon);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(4, 4, 4, 4);

        jPanel2.add(jRadioButtonGordon, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(4, 4, 4, 4);

        MainPanel.add(jPanel2, gbc);

        // Keeps JPanel's default FlowLayout, so the three phase buttons sit in one row.
        jPanel4.setBorder(new TitledBorder(new EtchedBorder(), "Phase Specifications"));
        jRadioButtonFirst.setSelected(true);
        jRadioButtonFirst.setText("FIRST");
        buttonGroupPhaseSpec.add(jRadioButtonFirst);
        jPanel4.add(jRadioButtonFirst);

        jRadioButtonSecond.setText("SECOND");
        buttonGroupPhaseSpec.add(jRadioButtonSecond);
        jPanel4.add(jRadioButtonSecond);

        jRadioButtonThird.setText("THIRD");
        buttonGroupPhaseSpec.add(jRadioButtonThird);
        jPanel4.add(jRadioButtonThird);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(4, 4, 4, 4);

        MainPanel.add(jPanel4, gbc);

        getContentPane().add(MainPanel, BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes of the panels just added.
        pack();
    }//end initComponents()

    /**
     * Method is invoked when radio button Constant is pressed, enable or disable input elements based on its selection.
     * @param evt
     */
    private void jRadioButtonConstantStateChanged(javax.swing.event.ChangeEvent evt)
    {
        // Enabled state always follows selection, while focus is requested only when the button
        // becomes selected.
        initialConstantTField.setEnabled(jRadioButtonConstant.isSelected());

        if(this.jRadioButtonConstant.isSelected())
        {
            this.initialConstantTField.requestFocus();
        }//end if()
    }//end jRadioButtonConstantStateChanged()

    /**
     * Method is invoked when cancel button is clicked. The specific heat dialog hides.
     * @param e
     */
    private void acrShell_ViscosityDialog_cancelButtonActionPerformed(ActionEvent e)
    {
        // Hides without disposing, so field values remain if the same instance is shown again.
        setVisible(false);
    }//end acrShell_ViscosityDialog_cancelButtonActionPerformed()

    /**
     * Method is invoked when apply button is clicked. Builds the specific heat command and sends it to the command panel.
     * @param e
     */
    private void acrShell_ViscosityDialog_applyButtonActionPerformed(ActionEvent e)
    {
        // The command is built from three fixed pieces in order: phase, domain, then value.
        CommandPanel cp = _bean.getCommandPanel();
        FluidSpecificHeatCommand cmd1 = new FluidSpecificHeatCommand();
        String dialogCmd = new String();
        String phaseSpec = "";
        String domainSpec = "";
        String valueSpec = "";
        String funcSpec = "";

        if(this.jRadioButtonFirst.isSelected())
        {
            phaseSpec = " FIRST Phase ";
        }
        else if(this.jRadioButtonSecond.isSelected())
        {
            phaseSpec = " SECOND phase";
        }
        else
        {
            phaseSpec = " THIRD Phase";
        }//end if

        if(this.initialEntireDomainRButton.isSelected())
        {
            domainSpec = " For Entire Domain";
        }
        else
        {
            // For example, selecting region item 3 gives " For ID=3".
            domainSpec = " For ID=" + this.initialRegionVolumeCBox.getSelectedItem().toString();
        }//end if

        if(this.jRadioButtonConstant.isSelected())
        {
            double tFCT;

            try
            {
                // Parsing validates the text, and the appended text is the double's own string
                // form, so an entry of "2" becomes " Constant=2.0".
                tFCT = Double.parseDouble(this.initialConstantTField.getText());
                valueSpec = " Constant=" + tFCT;

            }
            catch(NumberFormatException nfe)
            {
                // On bad input the method returns before anything is sent, leaving the command
                // panel unchanged.
                JOptionPane.showMessageDialog(null, "Please Enter Proper Numeric Value for Constant");
                this.initialConstantTField.requestFocus();
                return;
            }//end try

        }
        else if(this.jRadioButtonFunctionalForm.isSelected())
        {
            // Built before the blank check, but an empty or whitespace-only field returns before
            // the text is used.
            valueSpec = " in functional form " + this.initialFuncTField.getText();

            if(this.initialFuncTField.getText().trim().length() <= 0)
            {
                JOptionPane.showMessageDialog(null, "Please Select Functional Form Command");
                this.initialConstantTField.requestFocus();
                return;
            }
        }
        else if(jRadioButtonGordon.isSelected())
        {
            valueSpec = " Gordon-McBride Relationship";
        }//end if

        // For example, FIRST, Entire Domain and constant 2 give " FIRST Phase  For Entire Domain
        // Constant=2.0", with two spaces because both pieces carry one.
        dialogCmd = phaseSpec + domainSpec + valueSpec;
        // The generated text is sent under the key "FPC". The dialog stays open after Apply.
        cmd1.setFluidSpecificHeat(dialogCmd);

        //send dialog out
        cp.setCommandText("FPC", cmd1.generateFreeformCommand());
    }//end acrShell_ViscosityDialog_applyButtonActionPerformed()

    /**
     * Method invoked when the Region(Volume) selection changes; enables the volumeID combo box only while it is selected.
     * @param evt
     */
    private void initialRegionVolRButtonStateChanged(javax.swing.event.ChangeEvent evt)
    {
        // Runs on every model change, such as rollover, which simply re-applies the same enabled
        // state.
        this.initialRegionVolumeCBox.setEnabled(this.initialRegionVolRButton.isSelected());
    }//end initialRegionVolRButtonStateChanged()

    /**
     * Method is invoked when ActionEvent e is performed ,opens the dialog to do coding in functions .
     * @param e
     */
    private void jRadioButtonFunctionalFormActionPerformed(ActionEvent e)
    {
        // A new dialog is created on each click, owned by this dialog.
        FunctionalFormDialog ffd = new FunctionalFormDialog(this);
        ffd.setRadioLabels("CP  ");


        // The same selected variable is used for both the label and the analytic variable. The
        // cast assumes the combo items are Strings.
        ffd.setLabelText((String) independantVariableCB.getSelectedItem());
        ffd.setAnalyticIndependentVariable((String) independantVariableCB.getSelectedItem());
        ffd.show();

    }//end jRadioButtonFunctionalFormActionPerformed()

    /**
     * Method invoked when the dialog window is closing; hides and disposes the dialog
     * @param evt
     */
    private void closeDialog(WindowEvent evt)
    {

        this.setVisible(false);
        // Dispose follows hiding so the window's native resources are released once the frame is
        // closed.
        this.dispose();
    }//end closeDialog()

    /**
     * Puts the text into this dialog's functional-form field.
     * Nothing in this body throws AcrException.
     */
    public void setAnalyticValue(String str) throws AcrException
    {
        // This is the only shown path that fills the disabled functional-form field before Apply
        // reads it.
        this.initialFuncTField.setText(str);
    }//end setAnalyticValue()

}//end class SpecificHeatDialog()
