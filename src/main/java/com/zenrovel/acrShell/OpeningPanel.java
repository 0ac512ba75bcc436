/*
 * Presents the start-up choices as five mutually exclusive radio buttons and turns a GO press into
 * one shell action. Labels come from a resource bundle loaded on first construction and kept in a
 * static field for later instances. The default choice depends on how many projects exist:
 * open-existing when there are any, the setup wizard when there are none. Each action closes the
 * owning dialog before calling the shell, and the three project choices also turn visualizer mode
 * off.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class OpeningPanel extends javax.swing.JPanel {
	/**
	 * Shared by every instance; it stays null until the first constructor call loads it.
	 */
	private static ResourceBundle __RB=null;
    private acrShell _shell;
    private OpeningDialog _dialog;
	
    /**
     * The bundle is loaded before initComponents, which reads every label from it. dialog must be
     * non-null, because once the controls exist GO is registered as its default button, so Enter
     * in the dialog runs the GO handler.
     */
    public OpeningPanel(acrShell shell, OpeningDialog dialog) {
    	if(null==__RB)
            __RB=ResourceBundle.getBundle("com/zenrovel/acrShell/OpeningPanel_Messages");
    	_shell=shell;
    	_dialog=dialog;
        initComponents();
        _dialog.getRootPane().setDefaultButton(acrShell_OpeningPanel_applyButton);
    	}
	private void initComponents() {
      buttonGroup1 = new ButtonGroup();
      northPanel = new JPanel();
      appNameLabel = new JLabel();
      centerPanel = new JPanel();
      rButtonsPanel = new JPanel();
      openProjectRButton = new javax.swing.JRadioButton();
      wizardRButton = new javax.swing.JRadioButton();
      jRadioButtonLoadCommandsFile = new javax.swing.JRadioButton();
      visualizeRButton = new javax.swing.JRadioButton();
      tutorialRadioButton = new javax.swing.JRadioButton();
      buttonsPanel = new JPanel();
      acrShell_OpeningPanel_applyButton = new javax.swing.JButton();
      acrShell_OpeningPanel_cancelButton = new javax.swing.JButton();

      //======== this ========
      setLayout(new BorderLayout());

      setName("Inthelpstart");
      //======== northPanel ========
      {
          northPanel.setLayout(new GridBagLayout());

          //---- appNameLabel ----
          appNameLabel.setText(" "+getAppName()+" ");
          // The label shows the product name from getAppName, padded with one space on each side,
          // in a 48-point bold italic sans-serif font.
          appNameLabel.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 48));
          GridBagConstraints gbc_appNameLabel = new GridBagConstraints();
          gbc_appNameLabel.gridx = 0;
          gbc_appNameLabel.gridy = 0;
          // ipady adds 10 pixels to the label's height, giving the title vertical room.
          gbc_appNameLabel.ipady=10;
          northPanel.add(appNameLabel, gbc_appNameLabel);
      }
      add(northPanel, BorderLayout.NORTH);

      //======== rButtonsPanel ========
      {
          rButtonsPanel.setLayout(new GridBagLayout());
          rButtonsPanel.setBorder(new TitledBorder(new EtchedBorder(), __RB.getString("Common_Tasks")));

          //---- openProjectRButton ----
          openProjectRButton.setSelected(0 != Main.getTotalNumberOfProjects());
          // The selected state set above and the wizard's below test the same project count with
          // opposite conditions, so exactly one starts selected: a count of 3 selects this option,
          // and a count of 0 selects the wizard.
          openProjectRButton.setText(__RB.getString("Open_an_Existing_Project"));
          buttonGroup1.add(openProjectRButton);
          openProjectRButton.setName("openProjectRButton");
          GridBagConstraints gbc_openProjectRButton = new GridBagConstraints();
          gbc_openProjectRButton.gridx = 0;
          gbc_openProjectRButton.gridy = 0;
          // gridwidth 2 lets each option span both columns, so the button row placed in column 1
          // lines up with their right side.
          gbc_openProjectRButton.gridwidth=2;
          gbc_openProjectRButton.fill=GridBagConstraints.HORIZONTAL;
          // ipadx widens only the first two options, by 8 pixels each.
          gbc_openProjectRButton.ipadx=8;
          gbc_openProjectRButton.anchor = GridBagConstraints.WEST;
          gbc_openProjectRButton.insets = new Insets(1, 4, 1, 4);
          rButtonsPanel.add(openProjectRButton, gbc_openProjectRButton);

          //---- wizardRButton ----
          wizardRButton.setSelected(0 == Main.getTotalNumberOfProjects());
          wizardRButton.setText(__RB.getString("New_Project:__via_Project_Setup_Wizard"));
          buttonGroup1.add(wizardRButton);
          wizardRButton.setName("wizardRButton");
          GridBagConstraints gbc_wizardRButton = new GridBagConstraints();
          gbc_wizardRButton.gridx = 0;
          gbc_wizardRButton.gridy = 1;
          gbc_wizardRButton.gridwidth=2;
          gbc_wizardRButton.fill=GridBagConstraints.HORIZONTAL;
          gbc_wizardRButton.ipadx=8;
          gbc_wizardRButton.anchor = GridBagConstraints.WEST;
          gbc_wizardRButton.insets = new Insets(1, 4, 1, 4);
          rButtonsPanel.add(wizardRButton, gbc_wizardRButton);

          //---- jRadioButtonLoadCommandsFile ----
          jRadioButtonLoadCommandsFile.setText(__RB.getString("New_Project:_Load_Existing_Commands_File"));
          buttonGroup1.add(jRadioButtonLoadCommandsFile);
          jRadioButtonLoadCommandsFile.setName("jRadioButtonLoadCommandsFile");
          GridBagConstraints gbc_jRadioButtonLoadCommandsFile = new GridBagConstraints();
          gbc_jRadioButtonLoadCommandsFile.gridx = 0;
          gbc_jRadioButtonLoadCommandsFile.gridy = 2;
          gbc_jRadioButtonLoadCommandsFile.gridwidth=2;
          gbc_jRadioButtonLoadCommandsFile.fill=GridBagConstraints.HORIZONTAL;
          gbc_jRadioButtonLoadCommandsFile.anchor = GridBagConstraints.WEST;
          gbc_jRadioButtonLoadCommandsFile.insets = new Insets(1, 4, 1, 4);
          rButtonsPanel.add(jRadioButtonLoadCommandsFile, gbc_jRadioButtonLoadCommandsFile);

          //---- visualizeRButton ----
          visualizeRButton.setText(__RB.getString("Visualize_Geometry_/_Solution_Only___(_no_project_)"));
          buttonGroup1.add(visualizeRButton);
          visualizeRButton.setName("visualizeRButton");
          GridBagConstraints gbc_visualizeRButton = new GridBagConstraints();
          gbc_visualizeRButton.gridx = 0;
          gbc_visualizeRButton.gridy = 3;
          gbc_visualizeRButton.gridwidth=2;
          gbc_visualizeRButton.fill=GridBagConstraints.HORIZONTAL;
          gbc_visualizeRButton.anchor = GridBagConstraints.WEST;
          gbc_visualizeRButton.insets = new Insets(1, 4, 1, 4);
          rButtonsPanel.add(visualizeRButton, gbc_visualizeRButton);

          //---- tutorialRadioButton ----
          tutorialRadioButton.setForeground(Color.red);
          // The red text set above marks the first-time option, which also fills its cell both
          // ways and takes no anchor.
          tutorialRadioButton.setText(__RB.getString("_I_am_a_First_time_user:_Show_Help_/_Tutorials"));
          buttonGroup1.add(tutorialRadioButton);
          tutorialRadioButton.setName("tutorialRadioButton");
          GridBagConstraints gbc_tutorialRadioButton = new GridBagConstraints();
          gbc_tutorialRadioButton.gridx = 0;
          gbc_tutorialRadioButton.gridy = 4;
          gbc_tutorialRadioButton.gridwidth=2;
          gbc_tutorialRadioButton.fill=GridBagConstraints.BOTH;
          gbc_tutorialRadioButton.insets = new Insets(1, 4, 1, 4);
          rButtonsPanel.add(tutorialRadioButton, gbc_tutorialRadioButton);

          //======== buttonsPanel ========
          {
              // FlowLayout RIGHT keeps GO and then Cancel packed against the right edge of their
              // cell.
              buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

              //---- acrShell_OpeningPanel_applyButton ----
              acrShell_OpeningPanel_applyButton.setMnemonic('G');
              // With the G mnemonic set above, the look-and-feel's mnemonic key plus G presses GO;
              // Cancel gets C the same way.
              acrShell_OpeningPanel_applyButton.setText(__RB.getString("GO"));
              acrShell_OpeningPanel_applyButton.setName("acrShell_OpeningPanel_applyButton");
              acrShell_OpeningPanel_applyButton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                      acrShell_OpeningPanel_applyButtonActionPerformed(e);
                  }
              });
              buttonsPanel.add(acrShell_OpeningPanel_applyButton);

              //---- acrShell_OpeningPanel_cancelButton ----
              acrShell_OpeningPanel_cancelButton.setMnemonic('C');
              acrShell_OpeningPanel_cancelButton.setText(__RB.getString("Cancel"));
              acrShell_OpeningPanel_cancelButton.setName("acrShell_OpeningPanel_cancelButton");
              acrShell_OpeningPanel_cancelButton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                      acrShell_OpeningPanel_cancelButtonActionPerformed(e);
                  }
              });
              buttonsPanel.add(acrShell_OpeningPanel_cancelButton);
          }
          GridBagConstraints gbc_buttonsPanel = new GridBagConstraints();
          gbc_buttonsPanel.gridx = 1;
          // Row 5, column 1, anchored east: the buttons sit under the options at the right side of
          // the bordered panel.
          gbc_buttonsPanel.gridy = 5;
          gbc_buttonsPanel.anchor = GridBagConstraints.EAST;
          rButtonsPanel.add(buttonsPanel, gbc_buttonsPanel);
      }
      // centerPanel keeps JPanel's default FlowLayout, so rButtonsPanel stays at its preferred
      // size and centred instead of stretching with the dialog.
      centerPanel.add(rButtonsPanel);

      add(centerPanel, BorderLayout.CENTER);
    }

	/**
	 * Closes the dialog, which also asks the shell to close help if it is active; no other shell
	 * action runs.
	 */
	private void acrShell_OpeningPanel_cancelButtonActionPerformed(
			ActionEvent e) {
		_dialog.closeDialog();
	}

	/**
	 * Checks the radios in display order and acts on the first selected one. The dialog is closed
	 * before each shell call. Visualizer mode is set false after the three project choices; the
	 * visualize choice calls switchToVisualizerMode instead, and the tutorial choice leaves the
	 * mode untouched. With nothing selected, nothing happens and the dialog stays open.
	 */
	private void acrShell_OpeningPanel_applyButtonActionPerformed(
			ActionEvent e) {
		if(openProjectRButton.isSelected()){
			_dialog.closeDialog();
			_shell.showOpenProjectPanel();
			Main.setVisualizerMode(false);
		}else if(wizardRButton.isSelected()){
			_dialog.closeDialog();
			_shell.showNewProjectPanel();
			Main.setVisualizerMode(false);
		}else if(jRadioButtonLoadCommandsFile.isSelected()){
			_dialog.closeDialog();
			_shell.doLoadCommandsFile();
			Main.setVisualizerMode(false);
		}else if(visualizeRButton.isSelected()){
			_dialog.closeDialog();
			_shell.switchToVisualizerMode();
		}else if(tutorialRadioButton.isSelected()){
			_dialog.closeDialog();
			_shell.showTutorial();
		}
	}
	/**
	 * Returns the first product whose Main flag is set, checked in the order ANSWER, PORFLOW,
	 * TIDAL. With none set it returns a single space, so the title label shows three spaces.
	 */
	private String getAppName() {
		if (Main.isANSWER()) {
			return "ANSWER";
		} else if (Main.isPORFLOW()) {
			return "PORFLOW";
		} else if (Main.isTIDAL()) {
			return "TIDAL";
		}
		return " ";
	}
      private JPanel northPanel;
      private JLabel appNameLabel;
      private JPanel centerPanel;
      private JPanel rButtonsPanel;
      private JRadioButton openProjectRButton;
      private JRadioButton wizardRButton;
      private JRadioButton jRadioButtonLoadCommandsFile;
      private JRadioButton visualizeRButton;
      private JRadioButton tutorialRadioButton;
      private JPanel buttonsPanel;
      private JButton acrShell_OpeningPanel_applyButton;
      private JButton acrShell_OpeningPanel_cancelButton;
      /**
       * Groups the five radio buttons so that selecting one clears the others; GO therefore sees
       * exactly one selected.
       */
      private ButtonGroup buttonGroup1;

}
