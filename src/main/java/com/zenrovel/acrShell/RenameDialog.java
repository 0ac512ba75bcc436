/*
 * Lets the user pick a dependent variable from a combo box and type a new name for it. Apply
 * checks that a variable is chosen and the name is not empty, then writes a RENAme command through
 * the shell and hides the dialog. Cancel only hides it, while closing the window also disposes it.
 * The combo box is filled once from the bean when the dialog is built.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RenameDialog extends acrDialog
{
   /**
    * All components are created in initComponents, which the constructor runs before packSpecial
    * and initHelp.
    */
   private JPanel		CentrePanel, jPanel1, jPanel2, jPanel3, ButtonPanel;
   private JLabel		jLabel2;
   private JComboBox		varComboB;
   private JLabel		jLabel1;
   private JTextField		nameTF;
   private JButton		acrShell_RenameDialog_applyButton;
   private JButton		acrShell_RenameDialog_cancelButton;
   private JButton		acrShell_RenameDialog_helpButton;

/** Creates new form RenameDialog */
   public RenameDialog(acrShell shell, ShellBean bean, VisualizerBean visualizerBean, boolean modal)
   {
      super(shell, bean, visualizerBean, modal);
      //
      // Initialize all GUI components.
      initComponents();
      //
      // After the GUI components are properly sized, pack
      // the window.
      packSpecial();
      //
      // At the end the help button and the help topic are set.
      _helpButton = acrShell_RenameDialog_helpButton;
      // The help button is assigned just before initHelp, after initComponents has created it.
      initHelp("ZRENA");
   }

/**
 * Create and initialize all GUI components for the dialog box.
 */
   private void initComponents()
   {
      CentrePanel = new JPanel();
      jPanel1 = new JPanel();
      jPanel2 = new JPanel();
      jLabel2 = new JLabel();
      // Filled from the bean's variable list only once, at construction, so the choices reflect
      // the list as it was then.
      varComboB = new JComboBox(_bean.getDependentVariable());
      jLabel1 = new JLabel();
      nameTF = new JTextField();
      ButtonPanel = new JPanel();
      jPanel3 = new JPanel();
      acrShell_RenameDialog_applyButton = new JButton();
      acrShell_RenameDialog_cancelButton = new JButton();
      acrShell_RenameDialog_helpButton = new JButton();

      setTitle("Rename Variable");
      // Closing the window runs the listener below, which hides and disposes the dialog, and the
      // default close operation disposes it as well.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      addWindowListener(
         new java.awt.event.WindowAdapter()
         {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
               closeDialog(evt);
            }
         }
       );

      CentrePanel.setLayout(new java.awt.BorderLayout());
      CentrePanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));

      jPanel1.setLayout(new java.awt.BorderLayout());
      jPanel1.setBorder(new javax.swing.border.EtchedBorder());
      jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
      jPanel2.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
      jLabel2.setText("Rename ");
      jPanel2.add(jLabel2);

      varComboB.setName("varComboB");
      jPanel2.add(varComboB);

      jLabel1.setText("     to  ");
      jPanel2.add(jLabel1);

      // Fifteen columns sets only the preferred width; it does not limit how long the name can be.
      nameTF.setColumns(15);
      nameTF.setName("nameTF");
      jPanel2.add(nameTF);

      jPanel1.add(jPanel2, java.awt.BorderLayout.NORTH);

      CentrePanel.add(jPanel1, java.awt.BorderLayout.CENTER);

      ButtonPanel.setLayout(new java.awt.BorderLayout());
      acrShell_RenameDialog_applyButton.setText("Apply");
      acrShell_RenameDialog_applyButton.setName("acrShell_RenameDialog_applyButton");
      acrShell_RenameDialog_applyButton.addActionListener(
         new java.awt.event.ActionListener()
         {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
               acrShell_RenameDialog_applyButtonActionPerformed(evt);
            }
         }
      );
      jPanel3.add(acrShell_RenameDialog_applyButton);
      acrShell_RenameDialog_cancelButton.setText("Cancel");
      acrShell_RenameDialog_cancelButton.setName("acrShell_RenameDialog_cancelButton");
      acrShell_RenameDialog_cancelButton.addActionListener(
         new java.awt.event.ActionListener()
         {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
               acrShell_RenameDialog_cancelButtonActionPerformed(evt);
            }
         });
      jPanel3.add(acrShell_RenameDialog_cancelButton);

      acrShell_RenameDialog_helpButton.setText("Help");
      acrShell_RenameDialog_helpButton.setName("acrShell_RenameDialog_helpButton");
      // No action listener is added to the help button here.
      jPanel3.add(acrShell_RenameDialog_helpButton);
      ButtonPanel.add(jPanel3, java.awt.BorderLayout.EAST);

      CentrePanel.add(ButtonPanel, java.awt.BorderLayout.SOUTH);

      getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

 	   pack();
   }

   private void acrShell_RenameDialog_applyButtonActionPerformed(ActionEvent event)
   {
      // The selection is null when the combo box is empty, which happens when the bean supplied no
      // variables.
      String	CName = (String)varComboB.getSelectedItem();
      String	CNewName = nameTF.getText();
      if(CName==null)
      {
	 _shell.showErrorMessage("A variable to rename must be selected.");
	 return;
      }
      // The text is not trimmed, so only a truly empty field is rejected; a name made only of
      // spaces passes this check.
      if(CNewName.length()==0)
      {
	 _shell.showErrorMessage("A valid character string must be entered.");
	 return;
      }	
      // The new name is inserted exactly as typed between single quotes. Example: selecting U and
      // typing VEL writes "RENAme U to 'VEL'" with the "ALS" string as the first argument.
      _shell.writeCommand("ALS", "RENAme " + CName + " to '" + CNewName + "'");	
      setVisible(false);
   }

   private void acrShell_RenameDialog_cancelButtonActionPerformed(ActionEvent event)
   {
      // Hides only, so the typed name and the selection remain if the dialog is shown again.
      setVisible(false);
   }

   private void closeDialog(WindowEvent event)
   {
      // Disposes after hiding, releasing the window that Cancel keeps.
      setVisible(false);
      dispose();
   }

}
