/*
 * Shows a near full-screen dialog that swaps between two cards in one CardLayout: a grid of
 * template buttons, and a drawing area with a wizard column. The first template button switches to
 * the drawing card and opens a separate non-modal NewEZGridDialog, held in nez. The back button
 * swaps the cards again. The cancel button, after a Yes in a confirm box, closes everything
 * through doClose, which fires an "EZGRID" property change carrying "OK" or "CANCEL". Closing the
 * window from its frame disposes the same dialogs but fires no event.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Callers learn the outcome by listening for the "EZGRID" property, since doClose reports it only
 * through that event.
 */
public final class EZGridDialog extends javax.swing.JDialog implements PropertyChangeListener {
    
    /**
     * Status codes handed to doClose; returnStatus starts at RET_CANCEL, so a dialog closed from
     * its frame still holds that value.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    private int returnStatus = RET_CANCEL;
    /**
     * The NewEZGridDialog opened by the first template button; it stays null until that button is
     * first clicked, and doClose, closeDialog and each later click dispose it before it is
     * replaced.
     */
    NewEZGridDialog nez ;
    
    private javax.swing.JPanel cardPanel;
    private javax.swing.JPanel centerPanel;
    private javax.swing.JPanel drawPanel;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2 ;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7 ;
    private javax.swing.JLabel jLabel1 ;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3 ;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanelCancel;
    private javax.swing.JPanel jPanelEZGridTemplates;
    private javax.swing.JPanel jPanelInfo;
    private javax.swing.JPanel wizardPanel;
    /**
     * Layout of cardPanel, fetched at the end of init; it is null while initComponents runs, so
     * the card-switching handlers rely on init having finished.
     */
    CardLayout card ;
    
    
    /**
     * Owner frame passed on to NewEZGridDialog; only the Frame constructor sets it, so a dialog
     * built with a Dialog owner keeps it null and hands null on.
     */
    Frame _shell ;
    private Dialog _parent ;
    
    /** Creates new form EZGridDialog */
    public EZGridDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        _shell = parent ;
        init() ;
        
    }
    
    public EZGridDialog(Dialog parent , boolean modal ) {
        super(parent, modal) ;
        init();
    }

    /**
     * Builds the widgets, then replaces the packed size with nearly the whole screen and centres
     * the dialog. For a 1920x1080 screen the size becomes 1914x1056 and the location (3, 12),
     * since (1920-1914)/2 = 3 and (1080-1056)/2 = 12. The CardLayout is read last because
     * cardPanel only exists after initComponents.
     */
    private void init(){
        
        initComponents();
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize() ;
        setSize((int)( dim.getWidth() - 6),(int)( dim.getHeight() - 24));
        Dimension frameSize = this.getSize() ;
        setLocation((dim.width -frameSize.width )  /2 ,(dim.height- frameSize.height ) / 2) ;
        card = (CardLayout) cardPanel.getLayout();
        
    }
    
    /**
     * Creates every widget before configuring any, then places the info bar at NORTH, the two-card
     * panel at CENTER and the cancel bar at SOUTH; pack gives a provisional size that init then
     * overrides.
     */
    private void initComponents() {
        
        cardPanel = new JPanel();
        jPanelEZGridTemplates = new JPanel();
        jButton1 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jButton6 = new JButton();
        drawPanel = new JPanel();
        wizardPanel = new JPanel();
        jLabel1 = new JLabel();
        jButton2 = new JButton();
        jButton7 = new JButton();
        centerPanel = new JPanel();
        jLabel3 = new JLabel();
        jPanelInfo = new JPanel();
        jLabel2 = new JLabel();
        jPanelCancel = new JPanel();
        jLabel4 = new JLabel();
        jButton3 = new JButton();

        setTitle("EZ Grid Templates");
        // The frame's close button goes to closeDialog, which skips both the confirm box and the
        // property change that doClose fires.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        cardPanel.setLayout(new CardLayout());

        cardPanel.setPreferredSize(new Dimension(700, 420));
        jPanelEZGridTemplates.setLayout(new GridBagLayout());

        jPanelEZGridTemplates.setBorder(new EtchedBorder());
        jButton1.setText("<html><center>2D Box (unstructured)</center></html>");// NOI18N
        jButton1.setPreferredSize(new Dimension(200, 200));
        jButton1.setMaximumSize(new Dimension(200, 200));
        jButton1.setMinimumSize(new Dimension(200, 200));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        // The first two buttons use default grid positions, so they fill row 0 from left to right;
        // the two placed at (0,1) and (1,1) complete a 2x2 grid of 200x200 tiles with 4-pixel
        // gaps.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jPanelEZGridTemplates.add(jButton1, gridBagConstraints);

        jButton4.setText("<html><center>Placeholder for future templates. Do not click this.</center></html>");// NOI18N
        jButton4.setPreferredSize(new Dimension(200, 200));
        jButton4.setMaximumSize(new Dimension(200, 200));
        jButton4.setMinimumSize(new Dimension(200, 200));

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanelEZGridTemplates.add(jButton4, gridBagConstraints1);

        jButton5.setText("<html><center><font color=red>Please contact support@vendor.example<br> for your custom templates</font.</center></html>");// NOI18N
        jButton5.setPreferredSize(new Dimension(200, 200));
        jButton5.setMaximumSize(new Dimension(200, 200));
        jButton5.setMinimumSize(new Dimension(200, 200));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        jPanelEZGridTemplates.add(jButton5, gridBagConstraints2);

        jButton6.setText("<html><center>Placeholder for future templates. Do not click this.</center></html>");// NOI18N
        jButton6.setPreferredSize(new Dimension(200, 200));
        jButton6.setMaximumSize(new Dimension(200, 200));
        jButton6.setMinimumSize(new Dimension(200, 200));
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
        jPanelEZGridTemplates.add(jButton6, gridBagConstraints3);

        // The card name "templates" must match the string jButton2ActionPerformed passes to
        // card.show; as the first card added, it is the one shown when the dialog opens.
        cardPanel.add(jPanelEZGridTemplates, "templates");

        drawPanel.setLayout(new BorderLayout());

        drawPanel.setPreferredSize(new Dimension(500, 400));
        // The label takes the first cell with all spare width, Apply sits in row 1 and the back
        // button in row 2, so both buttons stack under the text.
        wizardPanel.setLayout(new GridBagLayout());

        wizardPanel.setBorder(new TitledBorder(new EtchedBorder(), "Wizard Panel"));
        wizardPanel.setPreferredSize(new Dimension(200, 10));
        jLabel1.setText("<html>This is the wizard panel. The geometry and mesh details for every template will be entered in this panel.<br>Clicking on the   \"<< Go back\" button below will take the user back to the previous panel, so that the user can choose a different template.<br> Clicking on the apply button will accept the grid and take the user back to CFDStudio with the created grid</html>");// NOI18N
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        wizardPanel.add(jLabel1, gridBagConstraints4);

        jButton2.setText("<< Go back to templates");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });


        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
        wizardPanel.add(jButton2, gridBagConstraints5);

        jButton7.setText("Apply");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
        wizardPanel.add(jButton7, gridBagConstraints6);

        // The wizard column takes WEST and the dark centre panel fills the rest of the drawing
        // card.
        drawPanel.add(wizardPanel, BorderLayout.WEST);

        centerPanel.setBorder(new EtchedBorder());
        centerPanel.setBackground(new Color(0, 51, 51));
        centerPanel.setPreferredSize(new Dimension(500, 14));
        jLabel3.setText("<html><font color=white>The geometry and mesh will appear in this panel.</font></html>");// NOI18N
        jLabel3.setForeground(new Color(255, 255, 255));
        jLabel3.setBackground(new Color(0, 51, 51));
        centerPanel.add(jLabel3);

        drawPanel.add(centerPanel, BorderLayout.CENTER);

        // The card name "drawpanel" must match the string jButton1ActionPerformed passes to
        // card.show.
        cardPanel.add(drawPanel, "drawpanel");

        getContentPane().add(cardPanel, BorderLayout.CENTER);

        jPanelInfo.setBorder(new EtchedBorder());
        jPanelInfo.setPreferredSize(new Dimension(700, 31));
        jPanelInfo.setMinimumSize(new Dimension(700, 31));
        jLabel2.setText("Click on any of the buttons below to easily create some commonly used engineering grids");// NOI18N
        jPanelInfo.add(jLabel2);

        getContentPane().add(jPanelInfo, BorderLayout.NORTH);

        jPanelCancel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jPanelCancel.setBorder(new EtchedBorder());
        jPanelCancel.setPreferredSize(new Dimension(700, 50));
        jLabel4.setText("Clicking on the adjacent button will clear the mesh and take the user back to CFDStudio");// NOI18N
        jPanelCancel.add(jLabel4);

        jButton3.setText("<< Cancel and Go Back");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanelCancel.add(jButton3);

        getContentPane().add(jPanelCancel, BorderLayout.SOUTH);

        pack();
    }
    
    /**
     * Returns to the template card only; the NewEZGridDialog in nez stays open until the next
     * template click, a cancel or a window close.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        
        card.show(cardPanel, "templates") ;
        
    }
    
    /**
     * Hides and disposes the dialog, and the NewEZGridDialog it opened, before notifying
     * listeners. The old value is null, so the event fires on every call even if the same status
     * was sent before.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        if (nez != null) nez.dispose();
        this.setVisible(false);
        this.dispose();
        // Only RET_OK is tested, so any other code, including RET_CANCEL, reports "CANCEL".
        if(RET_OK==returnStatus) {
            firePropertyChange("EZGRID", null, "OK");
        }else {
            firePropertyChange("EZGRID", null, "CANCEL");
        }
    }
    
    
    
    private void jButton3ActionPerformed(ActionEvent evt) {
        
        // The confirm box is modal and owned by this dialog, so the method blocks until it is
        // answered.
        int result = JOptionPane.showConfirmDialog(this, "<html><center>Are you sure you want to cancel and go back to CFDStudio? Yes/No?</center></html>","Confirm",JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION){
            
            // This fires "CANCEL". Choosing No or closing the confirm box leaves the dialog open.
            doClose(RET_CANCEL);
        }
        
        
        
    }
    
    /**
     * Switches to the drawing card, then creates a new non-modal NewEZGridDialog on each click.
     * The one nez held before is disposed and the reference replaced.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        // The card switch comes first, so the drawing card is showing even if building or showing
        // the new dialog then fails.
        card.show(cardPanel, "drawpanel") ;
        
        if (nez != null) nez.dispose();
        nez = new NewEZGridDialog(_shell,false);
        nez.show();
        nez.showUnstructuredBox2DDialog() ;
        
    }
    
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // returnStatus keeps whatever value it held, which is RET_CANCEL unless doClose ran
        // earlier.
        if (nez != null) nez.dispose();
        setVisible(false);
        dispose();
    }
    
    public void propertyChange(PropertyChangeEvent evt){
        
    }
    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds the dialog as a modal child of a fresh JFrame, so show blocks until the dialog is
        // hidden.
        EZGridDialog dialog = new EZGridDialog(new JFrame(), true);
        
        dialog.show();
        
    }
    
}
