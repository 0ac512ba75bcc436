/*
 * Smooths the chosen variables over the whole domain or over one sub region. The variables come
 * from the shell bean's diff list and can be picked several at a time. The region box is handed to
 * acrDialog and filled by setRegions. Apply builds the SMOOth command text and writes it into the
 * command panel under "IBC", then hides the dialog. Any failed check shows a message and leaves
 * the dialog open.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Smooths the local solution of the chosen variables over the entire domain or a sub region:
 * Apply writes "SMOOth <variables> for Entire Domain" or "... for region ID=<r>" under "IBC".
 */
public class SmoothLocalSolutionDialog extends acrDialog
{
    private JList smoothVarList;
    private JRadioButton entireDomainRButton;
    private JRadioButton regionRButton;
    private JComboBox regionVolumeCBox;

    public SmoothLocalSolutionDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal)
    {
        super(shell, bean, vBean, modal);
        setTitle("Smooth Local Solution");
        // The list is filled once, from getDiffList at construction.
        smoothVarList = new JList(_bean.getDiffList());
        smoothVarList.setName("smoothVarList");
        smoothVarList.setVisibleRowCount(6);
        JScrollPane variablesScrollPane = new JScrollPane(smoothVarList);
        variablesScrollPane.setBorder(new TitledBorder(new EtchedBorder(), " Variables "));

        // Entire Domain starts selected, so the region box is used only after Sub Region is
        // picked.
        entireDomainRButton = new JRadioButton("Entire Domain", true);
        entireDomainRButton.setName("entireDomainRButton");
        regionRButton = new JRadioButton("Sub Region");
        regionRButton.setName("regionRButton");
        ButtonGroup group = new ButtonGroup();
        group.add(entireDomainRButton);
        group.add(regionRButton);
        regionVolumeCBox = new JComboBox();
        regionVolumeCBox.setName("regionVolumeCBox");
        JPanel domainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        domainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Apply To "));
        domainPanel.add(entireDomainRButton);
        domainPanel.add(regionRButton);
        domainPanel.add(regionVolumeCBox);

        JButton applyButton = new JButton("Apply");
        applyButton.setName("acrShell_SmoothLocalSolutionDialog_applyButton");
        applyButton.addActionListener(evt -> applyButtonActionPerformed());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.setName("acrShell_SmoothLocalSolutionDialog_cancelButton");
        cancelButton.addActionListener(evt -> setVisible(false));
        JButton helpButton = new JButton("Help");
        helpButton.setName("acrShell_SmoothLocalSolutionDialog_helpButton");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(applyButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);

        getContentPane().add(variablesScrollPane, BorderLayout.NORTH);
        getContentPane().add(domainPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // The box must be handed over before setRegions, which loads the regions into it.
        _regionVolumeComboBox = regionVolumeCBox;
        setRegions();
        getRootPane().setDefaultButton(applyButton);
        packSpecial();
        _helpButton = helpButton;
        initHelp("ZSMOO");
    }

    private void applyButtonActionPerformed()
    {
        // The selected values come back in list order; an empty selection stops Apply before any
        // command is built.
        Object[] list = smoothVarList.getSelectedValues();
        if (list.length == 0)
        {
            showErrorMessage("Select the Variables to Smooth");
            return;
        }
        // The command starts with a newline, and each name is trimmed: selecting "U" and " T "
        // gives "\nSMOOth U T", and then " for Entire Domain" is appended.
        String command = "\nSMOOth";
        for (int i = 0; i < list.length; i++)
            command += " " + list[i].toString().trim();
        if (regionRButton.isSelected())
        {
            try
            {
                if (_vBean.getNumberOfRegions() <= 0 || regionVolumeCBox.getSelectedItem() == null)
                {
                    showErrorMessage("No Region Defined for Selection");
                    // When no region exists or none is selected, the choice is switched back to
                    // Entire Domain. A second Apply then writes the whole-domain form.
                    entireDomainRButton.setSelected(true);
                    return;
                }
            }
            catch (AcrException e)
            {
                e.printStackTrace();
                showErrorMessage(e.getMessage());
                return;
            }
            // A selected region " 2 " appends " for region ID=2".
            command += " for region ID=" + ((String) regionVolumeCBox.getSelectedItem()).trim();
        }
        else
            command += " for Entire Domain";
        // The text is written as built, without the BlockCommand step that BlockOffDialog uses.
        _bean.getCommandPanel().setCommandText("IBC", command);
        setVisible(false);
    }
}
