/*
 * Collects exception messages in a read-only text area and shows them to the user. Each call to
 * ReportException appends the new message on its own line, then re-packs the dialog, centres it on
 * the screen and brings it to the front. Close and the window button only hide the dialog and
 * never clear the text. Messages from later reports therefore pile up under the earlier ones for
 * the life of the dialog. The dialog is built hidden and first appears on the first report.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.RegionException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the messages of reported exceptions to the user.
 */
public final class ReportExceptionDialog extends JDialog
{
    private JLabel 		jLabel1;
    private JPanel 		jPanel1;
    private JPanel 		jPanel3;
    private JScrollPane jScrollPane1;
    private JTextArea 		jTextAreaDetailedMessage;
    private JLabel             jLabel2;
    private JPanel         jPanel2;
    private JButton        acrShell_ReportExceptionDialog_cancelButton;


    public ReportExceptionDialog(java.awt.Frame parent, boolean modal)
    {
        // Whether the dialog blocks its parent depends on the modal argument.
        super(parent, modal);
        initComponents();
        pack();
        // Stays hidden until ReportException calls Show.
        setVisible(false);
    }


    /**
     * Re-packs so the size follows the current text, then centres the dialog on the screen.
     * Example: on a 1920x1080 screen, a 400x300 dialog is placed at (760, 390).
     */
    private void Show()
    {
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = getSize();
        setLocation(((screenSize.width-dlgSize.width)/2), ((screenSize.height-dlgSize.height)/2));
        setVisible(true);
        toFront();
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaDetailedMessage = new javax.swing.JTextArea();
        jLabel2 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        acrShell_ReportExceptionDialog_cancelButton = new javax.swing.JButton();

        // With DO_NOTHING_ON_CLOSE, the window button reaches only the listener below, which hides
        // the dialog and never disposes it, so the collected text survives.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        }
                         );

        jPanel1.setLayout(new java.awt.GridLayout(1, 1, 5, 5));

        jLabel1.setText("Error Report");
        jLabel1.setForeground(Color.red);
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 14));
        jPanel1.add(jLabel1);

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel3.setLayout(new java.awt.GridBagLayout());

        // Lines wrap at word boundaries, so long messages break at spaces inside the 24-column
        // area instead of scrolling sideways.
        jTextAreaDetailedMessage.setWrapStyleWord(true);
        jTextAreaDetailedMessage.setLineWrap(true);
        jTextAreaDetailedMessage.setEditable(false);
        jTextAreaDetailedMessage.setColumns(24);
        // Six rows and 24 columns set the preferred size; longer reports scroll inside
        // jScrollPane1.
        jTextAreaDetailedMessage.setRows(6);
        jTextAreaDetailedMessage.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        jTextAreaDetailedMessage.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        jTextAreaDetailedMessage.setName("jTextAreaDetailedMessage");
        jScrollPane1.setViewportView(jTextAreaDetailedMessage);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        jPanel3.add(jScrollPane1, gridBagConstraints2);

        // Placed in row 1 of the grid, below the message area at the default row 0.
        jLabel2.setText(" Close other modal dialogs before closing this dialog.");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        jPanel3.add(jLabel2, gridBagConstraints1);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        acrShell_ReportExceptionDialog_cancelButton.setText("Close");
        acrShell_ReportExceptionDialog_cancelButton.setName("acrShell_ReportExceptionDialog_cancelButton");
        acrShell_ReportExceptionDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_ReportExceptionDialog_cancelButtonActionPerformed(evt);
            }
        }
                                                                     );

        jPanel2.add(acrShell_ReportExceptionDialog_cancelButton);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

    }


    /**
     * The Close button, the window button and closeDialog(WindowEvent) all end in closeDialog().
     */
    private void acrShell_ReportExceptionDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        closeDialog();
    }


    /**
     * This method hides this dialog from the user
     */
    private void closeDialog(WindowEvent evt)
    {
        closeDialog();
    }


    /**
     * Only hides the dialog; the text area keeps every message reported so far.
     */
    private void closeDialog() //GEN-FIRST:event_closeDialog
    {
        setVisible(false);
    }


    /**
     * This method appends the message of the given exception to the
     * displayed text and shows the dialog
     */
    public void ReportException(AcrException excp)
    {
        // Appends the exception's message to what the area already shows, separated by a newline,
        // then shows the dialog. Example: reporting "A" and then "B" leaves "A\nB". If earlier
        // text exists and getMessage returns null, string concatenation appends the word null.
        String textToDisplay;
        String previousText = jTextAreaDetailedMessage.getText();
        // An empty area takes the message alone, so the first report has no leading newline.
        if ((previousText != null) && (previousText.length() >= 1))
        {
            textToDisplay = previousText + "\n" + excp.getMessage();
        }
        else
        {
            textToDisplay = excp.getMessage();
        }

        jTextAreaDetailedMessage.setText(textToDisplay);
        if (excp instanceof RegionException)
        {
        }
        // Showing after setText lets pack size the dialog to the updated text.
        Show();
    }
}
