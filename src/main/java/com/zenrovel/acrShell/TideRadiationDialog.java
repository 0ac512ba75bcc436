/*
 * Collects which edges of the tide model should be radiation boundaries and writes one radiation
 * command per ticked edge to the command panel under the key "IBC". initComponents builds a Swing
 * form with a direction row, a red explanatory note and an Apply/Cancel/Help bar, and wires Apply
 * and Cancel to their handlers. The apply handler reuses a single TideCommand, setting its text
 * and sending the generated freeform command once for each selected check box. Both Apply and
 * Cancel end in reset, which only hides the dialog, while closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.tidal.TideCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class TideRadiationDialog extends acrDialog
{
    JTable jTable;
	JScrollPane scrollPane;
    /**
     * Created in initComponents, but no buttons are ever added to either group here, so the four
     * direction check boxes are independent and any combination, including none, can be ticked.
     */
    private ButtonGroup buttonGroupDirection;
    private ButtonGroup buttonGroupFunctionType;
    private JButton acrShell_TideRadiationDialog_cancelButton;
    private JButton acrShell_TideRadiationDialog_helpButton;
    private JButton acrShell_TideRadiationDialog_applyButton;
    private JCheckBox jCheckBoxNorth;
    private JCheckBox jCheckBoxEast;
    private JPanel jPanel5;
    private JCheckBox jCheckBoxWest;
    private JCheckBox jCheckBoxSouth;
    private JLabel jLabel4;
    private JPanel jPanel3;
    private JLabel jLabel1;
    private JPanel jPanel1;

    /**
     * initComponents must run before the help button is handed to _helpButton, because the button
     * field is still null until initComponents creates it; initHelp is then called with the help
     * key once that field is set.
     */
    public TideRadiationDialog( acrShell parent, ShellBean bean, VisualizerBean vizBean, boolean editFlag)
    {
        super(parent, bean, vizBean, editFlag);
        initComponents();
        packSpecial();
        _helpButton = acrShell_TideRadiationDialog_helpButton;
        initHelp("ZTIDE");
    }

    /**
     * Builds and lays out every component on a GridBagLayout content pane: the direction panel
     * goes in row 0, the warning label in row 1 and the button bar in row 4. It then sizes and
     * centres the window.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        buttonGroupDirection = new ButtonGroup();
        buttonGroupFunctionType = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jCheckBoxWest = new JCheckBox();
        jCheckBoxEast = new JCheckBox();
        jCheckBoxNorth = new JCheckBox();
        jCheckBoxSouth = new JCheckBox();
        jPanel5 = new JPanel();
        acrShell_TideRadiationDialog_applyButton = new JButton();
        acrShell_TideRadiationDialog_cancelButton = new JButton();
        acrShell_TideRadiationDialog_helpButton = new JButton();
        jPanel3 = new JPanel();
        jLabel4 = new JLabel();
        GridBagConstraints gridBagConstraints;

        getContentPane().setLayout(new GridBagLayout());

        setTitle("Tide Radiation Boundary");
        // Closing from the title bar goes through closeDialog, which disposes the window, whereas
        // Cancel and Apply only hide it.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());

        jLabel1.setText("Direction");
        // These constraints leave gridx and gridy at RELATIVE, so the label is the first component
        // and takes cell (0,0). The check boxes are then placed explicitly in row 1, columns 1 to
        // 4, so the label sits above and to the left of them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jLabel1, gridBagConstraints);

        jCheckBoxWest.setText("West");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jCheckBoxWest, gridBagConstraints);

        jCheckBoxEast.setText("East");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jCheckBoxEast, gridBagConstraints);

        jCheckBoxNorth.setText("North");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jCheckBoxNorth, gridBagConstraints);

        jCheckBoxSouth.setText("South");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel1.add(jCheckBoxSouth, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(jPanel1, gridBagConstraints);

        jPanel5.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // The fixed preferred width of 217 and height of 40 keep the right-aligned button bar from
        // collapsing, and the minimum height of 10 lets it shrink when space is short.
        jPanel5.setPreferredSize(new Dimension(217, 40));
        jPanel5.setMinimumSize(new Dimension(217, 10));
        acrShell_TideRadiationDialog_applyButton.setText("Apply");
        acrShell_TideRadiationDialog_applyButton.setName("acrShell_TideSineCosineDialog_applyButton");
        acrShell_TideRadiationDialog_applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_TideRadiationDialog_applyButtonActionPerformed(evt);
            }
        });
        jPanel5.add(acrShell_TideRadiationDialog_applyButton);

        acrShell_TideRadiationDialog_cancelButton.setText("Cancel");
        acrShell_TideRadiationDialog_cancelButton.setName("acrShell_TideSineCosineDialog_cancelButton");
        acrShell_TideRadiationDialog_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_TideRadiationDialog_cancelButtonActionPerformed(evt);
            }
        });
        jPanel5.add(acrShell_TideRadiationDialog_cancelButton);

        acrShell_TideRadiationDialog_helpButton.setText("Help");
        acrShell_TideRadiationDialog_helpButton.setName("acrShell_TideSineCosineDialog_helpButton");
        // No action listener is attached to Help here; its behaviour comes from the constructor,
        // which passes this button to _helpButton before calling initHelp.
        jPanel5.add(acrShell_TideRadiationDialog_helpButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 2 and 3 hold nothing, and GridBagLayout gives empty rows no height, so the buttons
        // sit directly beneath the warning panel in row 1.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        getContentPane().add(jPanel5, gridBagConstraints);


        jLabel4.setText("Waves will be allowed to pass through unreflected at the selected boundaries");
        jLabel4.setForeground(new Color(255, 51, 51));
        jLabel4.setFont(new Font("Verdana", Font.BOLD, 11));
        jPanel3.add(jLabel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        getContentPane().add(jPanel3, gridBagConstraints);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 700x500 window on the screen; on a 1920x1080 screen, for example, x =
        // (1920-700)/2 = 610 and y = (1080-500)/2 = 290.
        setBounds((screenSize.width-700)/2, (screenSize.height-500)/2, 700, 500);
    }//GEN-END:initComponents

	/**
	 * Hides the dialog without clearing the check boxes, so the same ticks are still shown when
	 * the dialog is opened again.
	 */
	private void acrShell_TideRadiationDialog_cancelButtonActionPerformed(ActionEvent evt)
	{
		reset();
	}

	/**
	 * Nothing is validated or parsed here, so each selected edge simply produces one command. With
	 * East and West ticked, for example, two commands are sent: "RADIATION at X+ boundary" first
	 * and "RADIATION at X- boundary" second.
	 */
	private void acrShell_TideRadiationDialog_applyButtonActionPerformed(ActionEvent evt)
	{
		try
		{
			TideCommand aCommand = new TideCommand();

			CommandPanel commandPanel = _bean.getCommandPanel();
			
			String index="";
			String strArray="";
			String direction="";
			
			// The boxes are checked in the fixed order East, North, South, West. Each match
			// overwrites the shared command text before generating and sending it, so every
			// command is built from its own edge's text.
			if(jCheckBoxEast.isSelected())
			{
				direction = " EAST ";
				aCommand.setCommand(
						" RADIATION at X+ boundary");
				commandPanel.setCommandText("IBC", aCommand.generateFreeformCommand());
			}
			if(jCheckBoxNorth.isSelected())
			{
				direction = " NORTH ";
				aCommand.setCommand(
						" RADIATION at Y+ boundary");
				commandPanel.setCommandText("IBC", aCommand.generateFreeformCommand());
			}
			if(jCheckBoxSouth.isSelected())
			{
				direction = " SOUTH ";
				aCommand.setCommand(
						" RADIATION at Y- boundary");
				commandPanel.setCommandText("IBC", aCommand.generateFreeformCommand());
			}
			if(jCheckBoxWest.isSelected())
			{
				direction = " WEST ";
				aCommand.setCommand(
						" RADIATION at X- boundary");
				commandPanel.setCommandText("IBC", aCommand.generateFreeformCommand());
			}
			
			// Reached only when no exception is thrown; the catch branches below leave the dialog
			// visible.
			reset();
		}
		catch (NumberFormatException num) //for checking if number can be parsed
		{
			javax.swing.JOptionPane.showMessageDialog(null, "Only integer can be allowed", "Error...", javax.swing.JOptionPane.ERROR_MESSAGE);
			jTable.requestFocus();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt)
	{
		// Hides the window before dispose releases its native resources.
		setVisible(false);
		dispose();
	}

	/**
	 * Public, so callers can close the form the same way Cancel does: it hides the window without
	 * disposing it and keeps all selections.
	 */
	public void reset()
	{
		setVisible(false);
	}

}
