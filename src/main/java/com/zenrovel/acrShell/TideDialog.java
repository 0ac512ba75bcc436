/*
 * Presents a Tide menu window of five labelled ">>" buttons, each opening its own tide editor
 * dialog, plus Close and Help buttons. The constructor builds the Swing components in
 * initComponents, then calls packSpecial and hands the Help button to the inherited help setup
 * under the key "ZTIDE". Each button handler creates its editor on the first press, giving it the
 * same shell, bean, visualizer bean and modal flag this menu received. It keeps that editor in a
 * field and shows the same instance on every later press. The Close button only hides the menu,
 * while closing it from the title bar also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class TideDialog extends acrDialog
{
    /**
     * Kept from the constructor so that each editor opened from this menu gets the same modality
     * as the menu itself.
     */
    private boolean _isModal;
    /**
     * Each editor field stays null until its button is first pressed, then holds the one instance
     * that is reshown on every later press; hiding or disposing this menu leaves these editors
     * untouched.
     */
    private TideSineCosineDialog _tideSineCosineDialog;
    private TideTimeHeightTableDialog _tideTimeHeightTableDialog;
    private TideDistanceTimeTableDialog _tideDistanceTimeTableDialog;
    private TideReservoirDialog _tideReservoirDialog;
    private TideRadiationDialog _tideRadiationDialog;
    
    public TideDialog (acrShell parent, ShellBean parentThis, 
                       VisualizerBean vBeanParent,
                       boolean modal)
    {
        super(parent, parentThis, vBeanParent, modal);
        _isModal = modal;
        initComponents();
        packSpecial();
        // _helpButton can only be assigned after initComponents has created the button; done
        // earlier, it would receive null before initHelp uses it.
        _helpButton = this.acrShell_TideDialog_helpButton;
        initHelp("ZTIDE");
    }
    
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jButtonSineCosine = new JButton();
        jLabel2 = new JLabel();
        jButtonTimeHeight = new JButton();
        jLabel3 = new JLabel();
        jButtonConnectedReservoir = new JButton();

        jLabel4 = new JLabel();
        jButtonDistanceTime = new JButton();
        jLabel5 = new JLabel();
        jButtonRadiation = new JButton();
        
        jPanel2 = new JPanel();
        acrShell_TideDialog_cancelButton = new JButton();
        acrShell_TideDialog_helpButton = new JButton();

        setTitle("Tide");
        // A title-bar close goes through closeDialog, which also disposes the window, unlike the
        // Close button, which only hides it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());
        
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Tide"));
        jLabel1.setText("Tide as a cosine or sine function");
        // This label and the first button leave gridx and gridy at RELATIVE, so GridBagLayout
        // places them next to each other in row 0, cells 0 and 1; all later rows set explicit
        // coordinates.
        GridBagConstraints gridBagConstraintsL1 = new GridBagConstraints();
        gridBagConstraintsL1.fill = GridBagConstraints.BOTH;
        gridBagConstraintsL1.insets = new Insets(5,5,5,5);
        jPanel1.add(jLabel1, gridBagConstraintsL1);
        
        jButtonSineCosine.setText(">>");
        jButtonSineCosine.setName("jButtonSineCosine");
        jButtonSineCosine.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSineCosineActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(5,5,5,5);
        jPanel1.add(jButtonSineCosine, gridBagConstraints1);
        
        jLabel2.setText("Tide from time and height table");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(5,5,5,5);
        jPanel1.add(jLabel2, gridBagConstraints2);

        jButtonTimeHeight.setText(">>");
        jButtonTimeHeight.setName("jButtonTimeHeight");
        jButtonTimeHeight.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonTimeHeightActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(5,5,5,5);
        jPanel1.add(jButtonTimeHeight, gridBagConstraints3);

        jLabel3.setText("Tide as a linear function of distance and time");
        GridBagConstraints gridBagConstraintsL3 = new GridBagConstraints();
        gridBagConstraintsL3.gridx = 0;
        gridBagConstraintsL3.gridy = 2;
        gridBagConstraintsL3.fill = GridBagConstraints.BOTH;
        gridBagConstraintsL3.insets = new Insets(5,5,5,5);
        
        jPanel1.add(jLabel3, gridBagConstraintsL3);
        
        // Add order differs from row order here: the distance-and-time label above sits in row 2,
        // but this reservoir button goes to row 3. The explicit gridx/gridy values, not the order
        // of the add calls, decide which label each button stands beside.
        jButtonConnectedReservoir.setText(">>");
        jButtonConnectedReservoir.setName("jButtonConnectedReservoir");
        jButtonConnectedReservoir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonConnectedReservoirActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraintsB4 = new GridBagConstraints();
        gridBagConstraintsB4.gridx = 1;
        gridBagConstraintsB4.gridy = 3;
        gridBagConstraintsB4.fill = GridBagConstraints.BOTH;
        gridBagConstraintsB4.insets = new Insets(5,5,5,5);

        jPanel1.add(jButtonConnectedReservoir, gridBagConstraintsB4);
        
        jLabel4.setText("Tide height determined by a connected reservoir");
        GridBagConstraints gridBagConstraintsL4 = new GridBagConstraints();
        gridBagConstraintsL4.gridx = 0;
        gridBagConstraintsL4.gridy = 3;
        gridBagConstraintsL4.fill = GridBagConstraints.BOTH;
        gridBagConstraintsL4.insets = new Insets(5,5,5,5);

        jPanel1.add(jLabel4, gridBagConstraintsL4);

        jButtonDistanceTime.setText(">>");
        jButtonDistanceTime.setName("jButtonDistanceTime");
        jButtonDistanceTime.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDistanceTimeActionPerformed(evt);
            }
        });
        // Row 2, column 1 puts this button beside the distance-and-time label, even though it is
        // added after the reservoir row.
        GridBagConstraints gridBagConstraintsB5 = new GridBagConstraints();
        gridBagConstraintsB5.gridx = 1;
        gridBagConstraintsB5.gridy = 2;
        gridBagConstraintsB5.fill = GridBagConstraints.BOTH;
        gridBagConstraintsB5.insets = new Insets(5,5,5,5);
        jPanel1.add(jButtonDistanceTime, gridBagConstraintsB5);
        
        jLabel5.setText("Tide Radiation Boundary");
        GridBagConstraints gridBagConstraintsL5 = new GridBagConstraints();
        gridBagConstraintsL5.gridx = 0;
        gridBagConstraintsL5.gridy = 4;
        gridBagConstraintsL5.fill = GridBagConstraints.BOTH;
        gridBagConstraintsL5.insets = new Insets(5,5,5,5);
        jPanel1.add(jLabel5, gridBagConstraintsL5);
        

        jButtonRadiation.setText(">>");
        jButtonRadiation.setName("jButtonRadiation");
        jButtonRadiation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRadiationActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraintsB6 = new GridBagConstraints();
        gridBagConstraintsB6.gridx = 1;
        gridBagConstraintsB6.gridy = 4;
        gridBagConstraintsB6.fill = GridBagConstraints.BOTH;
        gridBagConstraintsB6.insets = new Insets(5,5,5,5);

        jPanel1.add(jButtonRadiation, gridBagConstraintsB6);
        
        // jPanel1 takes the CENTER region, so any extra window height goes to the option grid
        // rather than to the button strip.
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // In the SOUTH region, BorderLayout honours only the preferred height, so this fixes the
        // strip at 40 pixels tall; the width of 147 is overridden by stretching to the full window
        // width.
        jPanel2.setPreferredSize(new Dimension(147, 40));
        acrShell_TideDialog_cancelButton.setText("Close");
        acrShell_TideDialog_cancelButton.setName("acrShell_TideDialog_cancelButton");
        acrShell_TideDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_TideDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_TideDialog_cancelButton);

        acrShell_TideDialog_helpButton.setText("Help");
        acrShell_TideDialog_helpButton.setName("acrShell_TideDialog_helpButton");
        // The Help button gets no listener in this method; the constructor passes it to
        // _helpButton before calling initHelp.
        jPanel2.add(acrShell_TideDialog_helpButton);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // Centres a fixed 525 by 272 window with integer division. On a 1920 by 1080 screen, x =
        // (1920-525)/2 = 697 and y = (1080-272)/2 = 404. A screen smaller than the window gives
        // negative coordinates.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int width = 525;
        int height = 272;
        setBounds((screenSize.width-width)/2, (screenSize.height-height)/2, width, height);
    }
    
    /**
     * Creates the radiation editor only once, from the inherited _shell, _bean and _vBean. If its
     * constructor throws, the exception is printed and the field stays null, so the next press
     * tries again; a failure in show leaves the created instance cached.
     */
    private void jButtonRadiationActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (null == this._tideRadiationDialog) 
            {
                _tideRadiationDialog = new TideRadiationDialog(_shell, _bean, _vBean, _isModal);
            }
            _tideRadiationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only hides the window without disposing it, so this menu and its cached editors can be shown
     * again later in the same state.
     */
    private void acrShell_TideDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }
    
    /**
     * Same lazy create-then-show pattern as the radiation handler, here for the
     * connected-reservoir editor on row 3.
     */
    private void jButtonConnectedReservoirActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (null == this._tideReservoirDialog) 
            {
                _tideReservoirDialog = new TideReservoirDialog(_shell, _bean, _vBean, _isModal);
            }
            _tideReservoirDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens the distance-and-time table editor, creating it on the first press and reusing it
     * afterwards; exceptions are printed and not rethrown.
     */
    private void jButtonDistanceTimeActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (null == this._tideDistanceTimeTableDialog) 
            {
                _tideDistanceTimeTableDialog = new TideDistanceTimeTableDialog(_shell, _bean, _vBean, _isModal);
            }
            _tideDistanceTimeTableDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens the time-and-height table editor on row 1. A second press shows the existing instance,
     * so any values left in it are kept.
     */
    private void jButtonTimeHeightActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (null == this._tideTimeHeightTableDialog) 
            {
                _tideTimeHeightTableDialog = new TideTimeHeightTableDialog(_shell, _bean, _vBean, _isModal);
            }
            _tideTimeHeightTableDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens the sine/cosine editor for row 0 using the same cached-instance pattern; the modal
     * flag passed is the one this menu was built with.
     */
    private void jButtonSineCosineActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (null == this._tideSineCosineDialog) 
            {
                _tideSineCosineDialog = new TideSineCosineDialog(_shell, _bean, _vBean, _isModal);
            }
            _tideSineCosineDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        // dispose releases the window's native resources after it is hidden. The cached editor
        // dialogs are separate windows and are not disposed here.
        dispose();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton acrShell_TideDialog_cancelButton;
    /**
     * Also stored in the inherited _helpButton by the constructor, which is how the help setup
     * reaches it.
     */
    private JButton acrShell_TideDialog_helpButton;
    private JButton jButtonConnectedReservoir;
    private JButton jButtonDistanceTime;
    private JButton jButtonRadiation;
    private JButton jButtonSineCosine;
    private JButton jButtonTimeHeight;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * jPanel1 holds the five label and button rows in a GridBagLayout at the centre; jPanel2 holds
     * Close and Help in a right-aligned FlowLayout at the bottom.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    // End of variables declaration//GEN-END:variables
    
}
