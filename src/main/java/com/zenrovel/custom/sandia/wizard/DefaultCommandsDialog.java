/*
 * Shows a generated command text read-only beneath a fixed blue explanatory header, with a Close
 * button. The constructor lays out the window and then fills the text through init2, which can be
 * called again to replace the shown text. Both Close and the window's close box hide and dispose
 * the dialog.
 */
package com.zenrovel.custom.sandia.wizard;

import com.zenrovel.acrShell.acrDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DefaultCommandsDialog extends acrDialog{

	public DefaultCommandsDialog(Frame parent, boolean modal,String generateCommand) {
		super(parent, modal);
		initComponents();
		init2(generateCommand);
	}
	
	/**
	 * Replaces the body text rather than appending to it; a null argument leaves the area empty.
	 */
	public void init2(String generateCommand) {
		jTextArea1.setText("");
		jTextArea1.setText(generateCommand);
	}
	 private JPanel jPanel1;
	    private JScrollPane jScrollPane1;
	    /**
	     * Body area holding the command text. It is read-only because, as the header explains,
	     * values are changed in the previous dialog.
	     */
	    private JTextArea jTextArea1;
	    private JPanel jPanel2;
	    private JScrollPane jScrollPane2;
	    /**
	     * Header area holding the fixed instructions.
	     */
	    private JTextArea jTextArea2;
	    private JPanel jPanel4;
	    private JButton custom_wizard_DefaultCommandsDialog_cancelButton;

	    private void initComponents() {                        
	        jPanel1 = new JPanel();
	        jScrollPane1 = new JScrollPane();
	        jTextArea1 = new JTextArea();
	        jPanel2 = new JPanel();
	        jScrollPane2 = new JScrollPane();
	        jTextArea2 = new JTextArea();
	        jPanel4 = new JPanel();
	        custom_wizard_DefaultCommandsDialog_cancelButton = new JButton();
	        
	        setTitle("Default Commands");
	        addWindowListener(new WindowAdapter() {
	            public void windowClosing(WindowEvent evt) {
	                closeDialog(evt);
	            }
	        });

	        jPanel1.setLayout(new BorderLayout());

	        jTextArea1.setEditable(false);
	        jTextArea1.setName("jTextArea1"); // NOI18N
	        jScrollPane1.setViewportView(jTextArea1);

	        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

	        getContentPane().add(jPanel1, BorderLayout.CENTER);

	        jPanel2.setLayout(new BorderLayout());

	        // The 40-pixel preferred height keeps the two-line header short in the north slot,
	        // leaving the rest of the 400-pixel window to the command text.
	        jScrollPane2.setPreferredSize(new Dimension(500, 40));

	        jTextArea2.setEditable(false);
	        jTextArea2.setForeground(new Color(0, 0, 255));
	        jTextArea2.setFont(new Font("Dialog", Font.BOLD, 12));
	        jTextArea2.setText(" The text below shows the current values for the flow properties and fluid properties.\n To change any value, select the corresponding options in the previous dialog.");
	        jTextArea2.setBackground(new Color(204, 204, 204));
	        jScrollPane2.setViewportView(jTextArea2);

	        jPanel2.add(jScrollPane2, BorderLayout.CENTER);

	        getContentPane().add(jPanel2, BorderLayout.NORTH);

	        jPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));

	        custom_wizard_DefaultCommandsDialog_cancelButton.setText("Close");
	        custom_wizard_DefaultCommandsDialog_cancelButton.setName("custom_wizard_DefaultCommandsDialog_cancelButton"); // NOI18N
	        custom_wizard_DefaultCommandsDialog_cancelButton.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent evt) {
	                custom_wizard_DefaultCommandsDialog_cancelButtonActionPerformed(evt);
	            }
	        });
	        jPanel4.add(custom_wizard_DefaultCommandsDialog_cancelButton);

	        getContentPane().add(jPanel4, BorderLayout.SOUTH);

	        // Centers a fixed 500x400 window on the primary screen; on a 1920x1080 screen it lands
	        // at x 710, y 340. No pack call follows, so these bounds set the size.
	        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	        setBounds((screenSize.width-500)/2, (screenSize.height-400)/2, 500, 400);
	    }

	    /**
	     * Close disposes the dialog, so each later display needs a new instance.
	     */
	    private void custom_wizard_DefaultCommandsDialog_cancelButtonActionPerformed(ActionEvent evt) {
	        setVisible(false);
	        dispose();
	    }                                                                                                  

	    private void closeDialog(WindowEvent evt) {
	        setVisible(false);
	        dispose();
	    }


}
