/*
 * Lets the user pick a sub region and, on Apply, builds getBlockPrefix() + " at ID=<region>" +
 * getBlockOptions(). That text goes into a BlockCommand, whose free-form output is written into
 * the command panel under "IBC". The two hooks are called only from Apply, after any subclass
 * constructor has finished, so subclasses can override them to read their own fields. centerPanel
 * and the combo box are protected so subclasses can add controls. setRegions fills the combo box
 * once it has been handed to acrDialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BlockCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Removes a previously specified block: Apply writes "BLOCkage OFF at ID=<region>" under "IBC".
 */
public class BlockOffDialog extends acrDialog
{
    /**
     * Protected so subclasses can read the selected region; it is also the box that setRegions
     * fills.
     */
    protected JComboBox jComboBoxSubRegions;
    /**
     * A BorderLayout panel whose NORTH slot holds the region row, leaving CENTER free for
     * subclasses such as BlockImmersedDialog.
     */
    protected JPanel centerPanel;
    private JButton acrShell_BlockOffDialog_applyButton;
    private JButton acrShell_BlockOffDialog_cancelButton;
    private JButton acrShell_BlockOffDialog_helpButton;

    public BlockOffDialog(acrShell parentFrame, ShellBean bean, VisualizerBean vBean, boolean modal)
    {
        super(parentFrame, bean, vBean, modal);
        initComponents();
        // initComponents must run first, or a null combo box would be handed over here before
        // setRegions.
        _regionVolumeComboBox = jComboBoxSubRegions;
        setRegions();
        getRootPane().setDefaultButton(acrShell_BlockOffDialog_applyButton);
        packSpecial();
        _helpButton = acrShell_BlockOffDialog_helpButton;
        initHelp("ZBLOC");
    }

    private void initComponents()
    {
        setTitle("Remove Previously Specified Block");
        jComboBoxSubRegions = new JComboBox();
        jComboBoxSubRegions.setName("jComboBoxSubRegions");
        JPanel regionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        regionPanel.setBorder(new TitledBorder(new EtchedBorder(), " Block "));
        regionPanel.add(new JLabel("Sub Region ID"));
        regionPanel.add(jComboBoxSubRegions);
        centerPanel = new JPanel(new BorderLayout());
        centerPanel.add(regionPanel, BorderLayout.NORTH);

        acrShell_BlockOffDialog_applyButton = new JButton("Apply");
        acrShell_BlockOffDialog_applyButton.setName("acrShell_BlockOffDialog_applyButton");
        acrShell_BlockOffDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyButtonActionPerformed();
            }
        });
        acrShell_BlockOffDialog_cancelButton = new JButton("Cancel");
        acrShell_BlockOffDialog_cancelButton.setName("acrShell_BlockOffDialog_cancelButton");
        acrShell_BlockOffDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setVisible(false);
            }
        });
        acrShell_BlockOffDialog_helpButton = new JButton("Help");
        acrShell_BlockOffDialog_helpButton.setName("acrShell_BlockOffDialog_helpButton");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(acrShell_BlockOffDialog_applyButton);
        buttonPanel.add(acrShell_BlockOffDialog_cancelButton);
        buttonPanel.add(acrShell_BlockOffDialog_helpButton);

        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // The plain pack sizes the base layout; the constructor then calls packSpecial after the
        // regions are loaded.
        pack();
    }

    /**
     * The text after the region; null (after a message) stops Apply.
     */
    protected String getBlockOptions()
    {
        return "";
    }

    /**
     * The text before the region.
     */
    protected String getBlockPrefix()
    {
        return " OFF";
    }

    private void applyButtonActionPerformed()
    {
        try
        {
            // Apply refuses when nothing is selected or the visualizer bean reports no regions;
            // getNumberOfRegions can throw AcrException, which is printed and shown, and the
            // dialog stays open.
            if (jComboBoxSubRegions.getSelectedItem() == null || _vBean.getNumberOfRegions() <= 0)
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
        // The options are fetched before the command is built, so a validation failure in a
        // subclass writes nothing.
        String options = getBlockOptions();
        if (options == null)
            return;
        BlockCommand bcomm = new BlockCommand();
        // The region text is trimmed, so the prefix " OFF" with item " 3 " gives " OFF at ID=3". A
        // moving immersed block instead gives " at ID=3 MOVIng U=1.5 V=0.0".
        bcomm.setCommand(getBlockPrefix() + " at ID=" + ((String) jComboBoxSubRegions.getSelectedItem()).trim() + options);
        _bean.getCommandPanel().setCommandText("IBC", bcomm.generateFreeformCommand());
        setVisible(false);
    }
}
