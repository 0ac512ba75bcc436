/*
 * Adds a solid block, at rest or moving, by reusing the region choice and Apply of BlockOffDialog
 * and overriding its two hooks. The prefix becomes empty instead of " OFF". The options add "
 * MOVIng" and one "name=value" pair per velocity field when the check box is on. The constructor
 * adds a Motion panel to the inherited centerPanel and packs again, because the base constructor
 * already packed without it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A solid block immersed in the fluid at a sub region, at rest or moving with a given velocity:
 * "BLOCkage at ID=<region>" or "BLOCkage at ID=<region> MOVIng U=.. V=.. W=.." under "IBC".
 */
public class BlockImmersedDialog extends BlockOffDialog
{
    private JCheckBox jCheckBoxMoving;
    private JTextField[] velocityFields;
    private static final String[] VELOCITIES = {"U", "V", "W"};

    public BlockImmersedDialog(acrShell parentFrame, ShellBean bean, VisualizerBean vBean, boolean modal)
    {
        super(parentFrame, bean, vBean, modal);
        setTitle("Solid & Moving Blocks");
        jCheckBoxMoving = new JCheckBox("Block is Moving with Velocity");
        jCheckBoxMoving.setName("jCheckBoxMoving");
        JPanel movingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        movingPanel.setBorder(new TitledBorder(new EtchedBorder(), " Motion "));
        movingPanel.add(jCheckBoxMoving);
        // Two fields (U, V) in 2D and three (U, V, W) in 3D, so only the first
        // velocityFields.length names of VELOCITIES are used.
        velocityFields = new JTextField[Main.is3D() ? 3 : 2];
        for (int i = 0; i < velocityFields.length; i++)
        {
            velocityFields[i] = new JTextField("0.0", 5);
            velocityFields[i].setName("textVelocity" + VELOCITIES[i]);
            // The fields start disabled and follow the check box through the item listener, so
            // their values are used only while the block is moving.
            velocityFields[i].setEnabled(false);
            movingPanel.add(new JLabel(VELOCITIES[i] + " ="));
            movingPanel.add(velocityFields[i]);
        }
        jCheckBoxMoving.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                for (int i = 0; i < velocityFields.length; i++)
                    velocityFields[i].setEnabled(jCheckBoxMoving.isSelected());
            }
        });
        centerPanel.add(movingPanel, BorderLayout.CENTER);
        packSpecial();
    }

    @Override
    protected String getBlockPrefix()
    {
        // Empty, so the base builds " at ID=<region>" with no " OFF" in front.
        return "";
    }

    @Override
    protected String getBlockOptions()
    {
        // A block at rest adds nothing after the region.
        if (!jCheckBoxMoving.isSelected())
            return "";
        String options = " MOVIng";
        for (int i = 0; i < velocityFields.length; i++)
        {
            String value = velocityFields[i].getText().trim();
            try
            {
                // The parse only validates, and the text goes into the command as typed: in 2D, U
                // "1.5" and V "0.0" give " MOVIng U=1.5 V=0.0".
                Double.parseDouble(value);
            }
            catch (NumberFormatException e)
            {
                showErrorMessage("Only Real or Integer Numbers are allowed as Velocity " + VELOCITIES[i]);
                // The first non-numeric field stops the check; null makes the base Apply return
                // with the dialog still open.
                return null;
            }
            options += " " + VELOCITIES[i] + "=" + value;
        }
        return options;
    }
}
