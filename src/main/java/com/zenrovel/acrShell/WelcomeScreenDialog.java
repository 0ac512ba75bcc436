/*
 * Builds and shows a welcome dialog. It holds product labels, a text area, a "Did you know?"
 * section with a scrolling text area, Next Tip and Close buttons, and a start-up checkbox. The
 * constructor lays out the components and packs them. It then replaces the packed size with a
 * fraction of the screen size and makes the dialog visible itself, so callers only need to
 * construct it. The Close button and the window's close box both end in dispose.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class WelcomeScreenDialog extends JDialog {
    /**
     * jPanel1 wraps jPanel2 on its west side, which holds the two labels, and jTextArea2 in its
     * centre.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel acrWelcomeScreenDialogUpdateLabel;
    private JTextArea jTextArea2;
    private JLabel acrWelcomescreenWelcomeLabel;
    private JTextArea jTextArea3;
    private JScrollPane jScrollPane1;
    private JCheckBox acrWelcomeScreenCheckBox;
    private JButton acrWelcomeScreenNextTipButton;
    private JButton acrWelcomeScreenCloseButton;
    private JLabel acrWelcomeScreenDilalogShellLabel;
    private JLabel jLabel2;

    /** Creates new form welcome */
    public WelcomeScreenDialog(java.awt.Frame parent, boolean modal) {
       super(parent,modal);

      initComponents();
      // pack computes preferred sizes first, but the setSize call below overrides the packed size.
      pack();
      Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();

      // Integer division of the screen size: on a 1920 by 1080 screen the dialog becomes 640 by
      // 540 pixels, whatever pack produced.
      int width  =screenDimension.width/3;
      int height =screenDimension.height/2;

      setSize(new Dimension(width,height));
      // The dialog is shown from inside the constructor. For a modal dialog, the constructor call
      // therefore blocks until the dialog closes, and the caller gets the instance back only
      // afterwards.
      setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        acrWelcomescreenWelcomeLabel = new JLabel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        acrWelcomeScreenDilalogShellLabel = new JLabel();
        acrWelcomeScreenDialogUpdateLabel = new JLabel();
        jTextArea2 = new JTextArea();
        jLabel2 = new JLabel();
        acrWelcomeScreenCheckBox = new JCheckBox();
        acrWelcomeScreenNextTipButton = new JButton();
        acrWelcomeScreenCloseButton = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextArea3 = new JTextArea();

        // Content pane rows: 0 holds the welcome label, 1 jPanel1, 2 the "Did you know?" label, 3
        // the scroll pane, 4 Next Tip and Close, and 5 the start-up checkbox.
        getContentPane().setLayout(new GridBagLayout());

        setTitle("acrShell Welcome Dialog");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        acrWelcomescreenWelcomeLabel.setText("Welcome to acrShell");
        // No gridx or gridy is set, so the RELATIVE defaults put this first-added label at column
        // 0, row 0.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.insets = new Insets(0, 10, 10, 10);
        getContentPane().add(acrWelcomescreenWelcomeLabel, gridBagConstraints1);

        jPanel1.setLayout(new BorderLayout());

        jPanel2.setLayout(new GridBagLayout());

        acrWelcomeScreenDilalogShellLabel.setText("acrShell for CFD problems");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 1.0D;
        gridBagConstraints2.insets = new Insets(0, 10, 10, 10);
        jPanel2.add(acrWelcomeScreenDilalogShellLabel, gridBagConstraints2);

        acrWelcomeScreenDialogUpdateLabel.setText("Update Center");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(0, 10, 10, 10);
        jPanel2.add(acrWelcomeScreenDialogUpdateLabel, gridBagConstraints3);

        jPanel1.add(jPanel2, BorderLayout.WEST);

        jTextArea2.setColumns(30);
        jTextArea2.setRows(8);
        jTextArea2.setName("jTextArea2");
        jPanel1.add(jTextArea2, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        // The panel spans three columns, so it stretches across both button columns below it.
        gridBagConstraints4.gridwidth = 3;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 1.0D;
        gridBagConstraints4.insets = new Insets(10, 10, 20, 10);
        getContentPane().add(jPanel1, gridBagConstraints4);

        jLabel2.setText("Did you know?");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(10, 10, 0, 10);
        getContentPane().add(jLabel2, gridBagConstraints5);


        // Starts checked; every state change is forwarded by the item listener to
        // acrWelcomeDialogShowScreenCheckBox.
        acrWelcomeScreenCheckBox.setSelected(true);
        acrWelcomeScreenCheckBox.setText("Show wecome screen on start up");
        acrWelcomeScreenCheckBox.setName("acrWelcomeScreenCheckBox");
        acrWelcomeScreenCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                acrWelcomeDialogShowScreenCheckBox(evt);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 5;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(20, 10, 10, 10);
        getContentPane().add(acrWelcomeScreenCheckBox, gridBagConstraints7);

        acrWelcomeScreenNextTipButton.setText("Next Tip");
        acrWelcomeScreenNextTipButton.setName("acrWelcomeScreenNextTipButton");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 4;
        gridBagConstraints8.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints8.insets = new Insets(0, 60, 10, 0);
        getContentPane().add(acrWelcomeScreenNextTipButton, gridBagConstraints8);

        acrWelcomeScreenCloseButton.setText("Close");
        acrWelcomeScreenCloseButton.setName("acrWelcomeScreenCloseButton");
        acrWelcomeScreenCloseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrWelcomeScreenDialogCloseButtonAction(evt);
            }
        });

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        // Column 1 of row 4 puts Close beside Next Tip. The left inset of 60 pixels on Next Tip
        // and the right inset of 20 on Close push the two buttons in from the edges.
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 4;
        gridBagConstraints9.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints9.insets = new Insets(0, 0, 10, 20);
        getContentPane().add(acrWelcomeScreenCloseButton, gridBagConstraints9);

        jTextArea3.setRows(1);
        jTextArea3.setName("jTextArea3");
        // One row sets only the preferred height; inside jScrollPane1, longer text scrolls instead
        // of enlarging the layout.
        jScrollPane1.setViewportView(jTextArea3);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.gridwidth = 3;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.weightx = 1.0D;
        // This is the only nonzero vertical weight in the content pane. The scroll-pane row
        // therefore takes all the extra height, including the difference between the packed size
        // and the screen-based size set in the constructor.
        gridBagConstraints6.weighty = 1.0D;
        gridBagConstraints6.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(jScrollPane1, gridBagConstraints6);
    }

    private void acrWelcomeDialogShowScreenCheckBox(ItemEvent evt) {
      if (evt.getStateChange() == ItemEvent.SELECTED) {
      }
    }

    /**
     * Disposes without calling setVisible(false) first; dispose also hides the window.
     */
    private void acrWelcomeScreenDialogCloseButtonAction(ActionEvent evt) {
        dispose();
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // Runs from the title-bar close. Hiding a modal dialog releases the constructor's blocked
        // setVisible(true) call.
        setVisible(false);
        dispose();
    }
}
