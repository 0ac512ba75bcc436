/*
 * Shows a dialog where the user enters the X, Y and Z components of gravity and an optional
 * absolute value, checks that the components parse as numbers, and turns them into a gravity
 * command line. The constructor builds the form, adapts it for 2-D mode, makes Apply the default
 * button and sets up help. Apply validates the fields in the order X, Y, Z and builds the command
 * from the raw field text. It then hands the command to the command panel under the "IBC" key and
 * hides the dialog. Cancel only hides the dialog, while closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Uses the inherited _shell, _bean, _helpButton, packSpecial and initHelp; none of them is
 * declared in this class.
 */
public class GravityDialog extends acrDialog
{
	public GravityDialog(acrShell shell, ShellBean shellBean, VisualizerBean visualizerBean,final boolean modal_mode)
	{
        super(shell, shellBean, visualizerBean, modal_mode);
        // This has to run first, because every widget touched below is created in initComponents
        // and would still be null before it.
        initComponents();
        
        // Deal with 2-D problems.
        if (Main.is2D())
        {
           // In 2-D the Z column is locked to 0.0 and the default gravity moves from Z to Y, so an
           // untouched 2-D form reads X 0.0, Y -9.81, Z 0.0.
           l3.setEnabled(false);
           tf3.setText("0.0");
           tf3.setEnabled(false);
           tf2.setText("-9.81");
        }

        // Deal with apply button being default.
        getRootPane().setDefaultButton(acrShell_GravityDialog_applyButton);

        // Runs after all widgets are added and the 2-D changes are made, so it sees the final
        // content of the form.
        packSpecial();

        // The Help button gets no listener in initComponents; it is stored in the inherited
        // _helpButton field before initHelp is called with the topic key.
        _helpButton = acrShell_GravityDialog_helpButton;


        initHelp("ZGRAV");
        
     

    }
	
	
	/**
	 * Overwrites only X (9.81) and Y (0.0); Z and the absolute value keep their current text, so
	 * an untouched 3-D form still has Z at -9.81.
	 */
	public void setGravitySandia()
	{
		tf1.setText("9.81");
	    tf2.setText("0.0");
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel11 = new JPanel();
        acrShell_GravityDialog_applyButton = new JButton();
        acrShell_GravityDialog_cancelButton = new JButton();
        acrShell_GravityDialog_helpButton = new JButton();
        jPanel2 = new JPanel();
        l1 = new JLabel();
        l2 = new JLabel();
        l3 = new JLabel();
        tf1 = new JTextField();
        tf2 = new JTextField();
        tf3 = new JTextField();
        l4 = new JLabel();
        tf4 = new JTextField();
        jLabel6 = new JLabel();

        setTitle("Set Gravity ...");
        // Closing the window goes through closeDialog, which disposes the dialog, unlike Cancel
        // and Apply, which only hide it.
        addWindowListener(
            new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent evt) {
                    closeDialog(evt);
                }
            }
            ); 

        jPanel11.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_GravityDialog_applyButton.setText("Apply");
        acrShell_GravityDialog_applyButton.setName("acrShell_GravityDialog_applyButton");
        acrShell_GravityDialog_applyButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    acrShell_GravityDialog_applyButtonActionPerformed(evt);
                }
            }
            );
        jPanel11.add(acrShell_GravityDialog_applyButton);

        acrShell_GravityDialog_cancelButton.setText("Cancel");
        acrShell_GravityDialog_cancelButton.setName("acrShell_GravityDialog_cancelButton");
        acrShell_GravityDialog_cancelButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    acrShell_GravityDialog_cancelButtonActionPerformed(evt);
                }
            }
            );
        jPanel11.add(acrShell_GravityDialog_cancelButton);

        acrShell_GravityDialog_helpButton.setText("Help");
        acrShell_GravityDialog_helpButton.setName("acrShell_GravityDialog_helpButton");
        jPanel11.add(acrShell_GravityDialog_helpButton);

        getContentPane().add(jPanel11, BorderLayout.SOUTH);

        // The centre grid puts the component labels in row 0, their fields in row 1, the
        // absolute-value label across columns 0-1 beside tf4 in row 2, and the footnote across row
        // 3.
        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new javax.swing.border.TitledBorder(" Gravity Specification "));
        l1.setText("X Component: ");
        // The labels keep the default RELATIVE gridx and gridy, so each one is placed right after
        // the previous one, which gives X, Y and Z in columns 0 to 2 of row 0.
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 10, 0, 10);
        jPanel2.add(l1, gridBagConstraints1);

        l2.setText("Y Component: ");
        GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(5, 10, 0, 10);
        jPanel2.add(l2, gridBagConstraints2);

        l3.setText("Z Component: ");
        GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets(5, 10, 0, 10);
        jPanel2.add(l3, gridBagConstraints3);

        tf1.setText("0.0");
        tf1.setName("tf1");
        GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(0, 10, 0, 10);
        jPanel2.add(tf1, gridBagConstraints4);

        tf2.setText("0.0");
        tf2.setName("tf2");
        GridBagConstraints gridBagConstraints5;
        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(0, 10, 0, 10);
        jPanel2.add(tf2, gridBagConstraints5);

        // The 3-D default points gravity down Z; the constructor replaces this with 0.0 in 2-D.
        tf3.setText("-9.81");
        tf3.setName("tf3");
        GridBagConstraints gridBagConstraints6;
        gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(0, 10, 0, 10);
        jPanel2.add(tf3, gridBagConstraints6);

        l4.setText("Absolute Value of Gravity (*):");
        GridBagConstraints gridBagConstraints7;
        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        // The label spans columns 0-1 and is anchored east, so its text ends right beside tf4 in
        // column 2.
        gridBagConstraints7.gridwidth = 2;
        gridBagConstraints7.anchor = GridBagConstraints.EAST;
        gridBagConstraints7.insets = new Insets(5, 0, 5, 0);
        jPanel2.add(l4, gridBagConstraints7);

        tf4.setName("tf4");
        GridBagConstraints gridBagConstraints8;
        gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(5, 10, 5, 10);
        jPanel2.add(tf4, gridBagConstraints8);

        jLabel6.setText("(*) Required if X, Y, Z values above are relative");
        GridBagConstraints gridBagConstraints9;
        gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 3;
        gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(15, 10, 0, 0);
        jPanel2.add(jLabel6, gridBagConstraints9);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

    }//GEN-END:initComponents

    
    
    
    // Called from the apply button.
    private void acrShell_GravityDialog_applyButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_acrShell_GravityDialog_applyButtonActionPerformed
    {
       // Extract all strings.
       String xStr = tf1.getText();
       String yStr = tf2.getText();
       String zStr = tf3.getText();
       // tf4 is read but never parsed or checked; it is appended to the command as typed, even
       // when empty.
       String tfStr = tf4.getText();

       // Check for valid input.
       if ( (xStr==null) || (xStr.length()==0) ||
             (yStr==null) || (yStr.length()==0) ||
             (zStr==null) || (zStr.length()==0) )
        {
           // The emptiness check covers Z in 2-D too, and it passes there because the constructor
           // fixes tf3 to "0.0".
           _shell.showErrorMessage("Please enter values for all applicable fields");
           return;
        }

       Double test;
       // Parsing only validates the text. The command is built from the original strings, so "1e1"
       // is sent as "1e1" and not as 10.0. Surrounding spaces that Double.parseDouble accepts are
       // also kept in the command.
       try { test = new Double(Double.parseDouble(xStr)); }
       catch( NumberFormatException nfe )
       {
          _shell.showErrorMessage("Only Integer and Double Values are allowed for X Component");
          // On a bad value the field is focused and its text selected, and the method returns with
          // the dialog still open so the user can retype.
          tf1.requestFocus();
          tf1.selectAll();
          return;
       }
       try { test = new Double(Double.parseDouble(yStr)); }
       catch( NumberFormatException nfe )
       {
          _shell.showErrorMessage("Only Integer and Double Values are allowed for Y Component");
          tf2.requestFocus();
          tf2.selectAll();
          return;
       }
       // Z is parsed only in 3-D, because in 2-D it is fixed and left out of the command.
       if ( Main.is3D() )
       {
          try { test = new Double(Double.parseDouble(zStr)); }
          catch( NumberFormatException nfe )
          {
             _shell.showErrorMessage("Only Integer and Double Values are allowed for Z Component");
             tf3.requestFocus();
             tf3.selectAll();
             return;
          }
       }

       CommandPanel cp = _bean.getCommandPanel();
       String command;

       // Example in 2-D: X "0", Y "-9.81" and tf4 "9.81" give "gravity 0 -9.81 9.81". In 3-D the Z
       // text goes between Y and the absolute value.
       if ( Main.is2D() )
          command = "gravity " + xStr + " " + yStr + " " + tfStr;
       else
          command = "gravity " + xStr + " " + yStr + " " + zStr + " " + tfStr;

       // The finished line is passed to the command panel under the "IBC" key; nothing in this
       // class executes it.
       cp.setCommandText("IBC", command);

       // The dialog is hidden, not disposed, so it can be shown again with the entered values
       // still in place.
       setVisible(false);

    }//GEN-LAST:event_acrShell_GravityDialog_applyButtonActionPerformed

    
    // Called from the cancel button.
    private void acrShell_GravityDialog_cancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_acrShell_GravityDialog_cancelButtonActionPerformed
    {
        setVisible(false);
    }//GEN-LAST:event_acrShell_GravityDialog_cancelButtonActionPerformed

    
    // Close the dialog
    private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
    {
        // Unlike Cancel, this also releases the window's resources after hiding it.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

    
    // Variables declaration//GEN-BEGIN:variables
    private JButton acrShell_GravityDialog_applyButton;
    private JButton acrShell_GravityDialog_cancelButton;
    private JButton acrShell_GravityDialog_helpButton;
    private JLabel jLabel6;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JLabel l1;
    private JLabel l2;
    private JLabel l3;
    private JLabel l4;
    /**
     * tf1 to tf3 hold the X, Y and Z components, and tf4 holds the absolute value that Apply
     * appends.
     */
    private JTextField tf1;
    private JTextField tf2;
    private JTextField tf3;
    private JTextField tf4;
    // End of variables declaration//GEN-END:variables

}
