/*
 * Collects settings for an option command through check boxes and radio buttons. The choices are a
 * New/Old option type, a Line/Quad/Volu function type, Zero/Grad modifiers and
 * Enthalpy/Temperature diffusivity. Clicking New or Old runs setOptionMode, which enables or
 * disables the function-type buttons based on New alone. Apply turns the current selections into
 * strings, fills an OptionCommand, writes its generated free-form text into the command panel
 * under "OUC", and then hides the dialog. Cancel only hides the dialog, keeping its selections for
 * the next showing. The window's close box hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.OptionCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class OptionDialog extends acrDialog
{
    public OptionDialog(acrShell parent, ShellBean bean, VisualizerBean vBean, boolean modal)
    {
        super(parent, bean, vBean, modal);
        initComponents();
        // Making Apply the root pane's default button means pressing Enter in the dialog runs the
        // apply handler.
        getRootPane().setDefaultButton(acrShell_OptionDialog_applyButton);
        packSpecial();
        _helpButton = acrShell_OptionDialog_helpButton;
        // The help key here is the fixed string "ZOPTI", not the component name.
        initHelp("ZOPTI");
    }
    
    private void initComponents()
    {
        // Only Line, Quad and Volu are added to this group, so at most one of them is selected.
        // Zero/Grad and Enthalpy/Temperature are not grouped and can each be selected together.
        functionTypeGroup = new ButtonGroup();
        mainPanel = new JPanel();
        centrePanel = new JPanel();
        functionPanel = new JPanel();
        // New and Old are independent check boxes, so both can be checked at once. Until either
        // one is clicked, the function-type buttons stay enabled, because setOptionMode runs only
        // from these two listeners.
        checkNew = new JCheckBox();
        checkOld = new JCheckBox();
        radioButtonLine = new JRadioButton();
        radioButtonQuad = new JRadioButton();
        radioButtonVolu = new JRadioButton();
        modifierPanel = new JPanel();
        radioButtonZero = new JRadioButton();
        radioButtonGrad = new JRadioButton();
        diffusivityPanel = new JPanel();
        radioButtonEnthalpy = new JRadioButton();
        radioButtonTemperature = new JRadioButton();
        buttonPanel = new JPanel();
        internalButtonsPanel = new JPanel();
        acrShell_OptionDialog_applyButton = new JButton();
        acrShell_OptionDialog_cancelButton = new JButton();
        acrShell_OptionDialog_helpButton = new JButton();
        
        
        setTitle("Option Disable");
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });
        
        mainPanel.setLayout(new BorderLayout());
        
        // A 10-pixel empty margin surrounds the whole content.
        mainPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
        centrePanel.setLayout(new GridBagLayout());
        
        functionPanel.setLayout(new GridBagLayout());
        
        functionPanel.setBorder(new TitledBorder(new EtchedBorder(), " Specify Function Type  ", TitledBorder.LEFT, TitledBorder.TOP));
        checkNew.setText("New");
        checkNew.setName("checkNew");
        checkNew.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                checkNewActionPerformed(evt);
            }
        });
        
        // Default constraints place New and Old side by side in row 0. The function-type radio
        // buttons then take row 1, columns 0 to 2.
        functionPanel.add(checkNew, new GridBagConstraints());
        
        checkOld.setText("Old");
        checkOld.setName("checkOld");
        checkOld.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                checkOldActionPerformed(evt);
            }
        });
        
        functionPanel.add(checkOld, new GridBagConstraints());
        
        radioButtonLine.setText("Line");
        radioButtonLine.setName("radioButtonLine");
        functionTypeGroup.add(radioButtonLine);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        
        functionPanel.add(radioButtonLine, gridBagConstraints1);
        
        radioButtonQuad.setText("Quad");
        radioButtonQuad.setName("radioButtonQuad");
        functionTypeGroup.add(radioButtonQuad);
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        // Only Quad gets a 10-pixel left inset, which separates it from Line.
        gridBagConstraints2.insets = new java.awt.Insets(0, 10, 0, 0);
        
        functionPanel.add(radioButtonQuad, gridBagConstraints2);
        
        radioButtonVolu.setText("Volu");
        radioButtonVolu.setName("radioButtonVolu");
        functionTypeGroup.add(radioButtonVolu);
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 1;
        
        functionPanel.add(radioButtonVolu, gridBagConstraints3);
        
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new java.awt.Insets(1, 5, 1, 5);
        
        centrePanel.add(functionPanel, gridBagConstraints4);
        
        modifierPanel.setLayout(new GridBagLayout());
        
        modifierPanel.setBorder(new TitledBorder(new EtchedBorder(), " Specify Modifier  ", TitledBorder.LEFT, TitledBorder.TOP));
        radioButtonZero.setText("Zero");
        radioButtonZero.setName("radioButtonZero");
        
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        // Zero is anchored west with 40 pixels left and 20 right. Grad has 80 pixels on its right,
        // which pushes the pair left inside the titled border.
        gridBagConstraints5.insets = new java.awt.Insets(0, 40, 0, 20);
        
        modifierPanel.add(radioButtonZero, gridBagConstraints5);
        
        radioButtonGrad.setText("Grad");
        radioButtonGrad.setName("radioButtonGrad");
        
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.insets = new java.awt.Insets(0, 0, 0, 80);
        
        modifierPanel.add(radioButtonGrad, gridBagConstraints6);
        
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new java.awt.Insets(1, 5, 1, 5);
        
        centrePanel.add(modifierPanel, gridBagConstraints7);
        
        diffusivityPanel.setLayout(new GridBagLayout());
        
        diffusivityPanel.setBorder(new TitledBorder(new EtchedBorder(), " Diffusivity ", TitledBorder.LEFT, TitledBorder.TOP));
        radioButtonEnthalpy.setText("Enthalpy");
        radioButtonEnthalpy.setName("radioButtonEnthalpy");
        radioButtonEnthalpy.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                radioButtonEnthalpyActionPerformed(evt);
            }
        });
        
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.insets = new java.awt.Insets(0, 8, 0, 0);
        
        diffusivityPanel.add(radioButtonEnthalpy, gridBagConstraints8);
        
        radioButtonTemperature.setText("Temperature");
        radioButtonTemperature.setName("radioButtonTemperature");
        
        diffusivityPanel.add(radioButtonTemperature, new GridBagConstraints());
        
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new java.awt.Insets(1, 5, 1, 5);
        
        centrePanel.add(diffusivityPanel, gridBagConstraints9);
        
        // The three titled panels sit in the NORTH of mainPanel and the button bar in its CENTER.
        // The whole mainPanel is then placed at the SOUTH of the content pane.
        mainPanel.add(centrePanel, java.awt.BorderLayout.NORTH);
        
        buttonPanel.setLayout(new BorderLayout());
        
        acrShell_OptionDialog_applyButton.setText("Apply");
        acrShell_OptionDialog_applyButton.setName("acrShell_OptionDialog_applyButton");
        acrShell_OptionDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_OptionDialog_applyButtonActionPerformed(evt);
            }
        });
        
        internalButtonsPanel.add(acrShell_OptionDialog_applyButton);
        
        acrShell_OptionDialog_cancelButton.setText("Cancel");
        acrShell_OptionDialog_cancelButton.setName("acrShell_OptionDialog_cancelButton");
        acrShell_OptionDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_OptionDialog_cancelButtonActionPerformed(evt);
            }
        });
        
        internalButtonsPanel.add(acrShell_OptionDialog_cancelButton);
        
        acrShell_OptionDialog_helpButton.setText("Help");
        acrShell_OptionDialog_helpButton.setName("acrShell_OptionDialog_helpButton");
        // No action listener is attached here; the constructor hands this button over as
        // _helpButton before initHelp.
        internalButtonsPanel.add(acrShell_OptionDialog_helpButton);
        
        // Docking the button row to EAST right-aligns Apply, Cancel and Help.
        buttonPanel.add(internalButtonsPanel, java.awt.BorderLayout.EAST);
        
        mainPanel.add(buttonPanel, java.awt.BorderLayout.CENTER);
        
        getContentPane().add(mainPanel, java.awt.BorderLayout.SOUTH);
        
        // The layout is packed here, and the constructor then calls packSpecial after setting the
        // default button.
        pack();
    }
    
    private void radioButtonEnthalpyActionPerformed(ActionEvent evt)
    {
    }
    
    /**
     * Both check boxes call the same method, which reads only checkNew. Toggling Old therefore
     * still reselects Line while New is checked.
     */
    private void checkOldActionPerformed(ActionEvent evt)
    {
        setOptionMode();
    }
    
    private void checkNewActionPerformed(ActionEvent evt)
    {
        setOptionMode();
    }
    
    private void acrShell_OptionDialog_applyButtonActionPerformed(ActionEvent evt)
    {
        OptionCommand command = new OptionCommand();
        CommandPanel commandPanel = _bean.getCommandPanel();
        
        // Every part starts as an empty string, so any unchosen part reaches the command as ""
        // rather than null.
        String optionType = new String();
        String elementType = new String();
        String modifierSpec = new String();
        String diffusivity = new String();
        
        String zeroSpec = new String();
        String gradSpec = new String();
        String enthalpySpec = new String();
        String temperatureSpec = new String();
        
        // The element type is read only when New is checked; otherwise it stays "". The three ifs
        // cannot conflict, because the button group allows one selection at most.
        if (checkNew.isSelected())
        {
            optionType = "New";
            if (radioButtonLine.isSelected())
                elementType = "Line";
            if (radioButtonQuad.isSelected())
                elementType = "Quad";
            if (radioButtonVolu.isSelected())
                elementType = "Volu";
        }
        // Old is tested after New, so with both boxes checked the type becomes "Old" while
        // elementType keeps the value set in the New branch, for example "Line".
        if (checkOld.isSelected())
            optionType = "Old";
        
        if (radioButtonZero.isSelected())
            zeroSpec = "Zero";
        if (radioButtonGrad.isSelected())
            gradSpec = "Grad";
        
        if (radioButtonEnthalpy.isSelected())
            enthalpySpec = "Enthalpy";
        if (radioButtonTemperature.isSelected())
            temperatureSpec = "Temperature";
        
        // The separating space is always present. Only Grad gives " Grad", neither gives " ", and
        // both give "Zero Grad". The diffusivity string is built the same way, for example
        // "Enthalpy ".
        modifierSpec = zeroSpec + " " + gradSpec;
        diffusivity = enthalpySpec + " " + temperatureSpec;
        
        command.setOptionType(optionType);
        command.setElementType(elementType);
        command.setModifierSpec(modifierSpec);
        command.setDiffusivity(diffusivity);
        // The command panel receives the generated text under the key "OUC".
        commandPanel.setCommandText("OUC", command.generateFreeformCommand());
        
        // Apply hides the dialog without disposing it, so reopening shows the same selections.
        this.setVisible(false);
    }
    
    /**
     * Checking New enables the three function-type buttons and forces Line selected, replacing any
     * earlier Quad or Volu choice each time this runs with New checked. Unchecking New disables
     * them but leaves their selection, which Apply then ignores because it reads elementType only
     * under checkNew.
     */
    private void setOptionMode()
    {
        if (checkNew.isSelected())
        {
            radioButtonLine.setEnabled(true);
            radioButtonLine.setSelected(true);
            radioButtonQuad.setEnabled(true);
            radioButtonVolu.setEnabled(true);
        } else
        {
            radioButtonLine.setEnabled(false);
            radioButtonQuad.setEnabled(false);
            radioButtonVolu.setEnabled(false);
        }
    }
    
    private void acrShell_OptionDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        // Cancel hides without disposing and without resetting anything, so all check boxes and
        // radio buttons keep their state.
        setVisible(false);
    }
    
    private void closeDialog(WindowEvent evt)
    {
        // Unlike Cancel, closing the window also disposes the dialog.
        setVisible(false);
        dispose();
    }
    
    private JButton acrShell_OptionDialog_applyButton;
    private JButton acrShell_OptionDialog_cancelButton;
    private JButton acrShell_OptionDialog_helpButton;
    private JCheckBox checkNew;
    private JCheckBox checkOld;
    private JPanel centrePanel;
    private JPanel buttonPanel;
    private JPanel functionPanel;
    private JPanel internalButtonsPanel;
    private JPanel mainPanel;
    private JPanel modifierPanel;
    private JPanel diffusivityPanel;
    private JRadioButton radioButtonEnthalpy;
    private JRadioButton radioButtonTemperature;
    private JRadioButton radioButtonGrad;
    private JRadioButton radioButtonLine;
    private JRadioButton radioButtonQuad;
    private JRadioButton radioButtonZero;
    private JRadioButton radioButtonVolu;
    private ButtonGroup functionTypeGroup;
}
