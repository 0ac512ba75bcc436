/*
 * Collects a one-based start and end index for each of I, J and K in a Swing dialog, turns them
 * into zero-based indices and hands them to the controller's doTransfinite_3D. Both constructors
 * go through init, which stores the controller, builds the form and makes Apply the default
 * button. Apply runs do3DTransfinite, which parses the six fields into the public index fields and
 * calls the controller. Only when it returns true does the handler refresh the 3D visualizer and
 * hide the dialog. Close and the window's close box only hide it, so the typed text and the last
 * parsed indices stay for the next showing.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class Transfinite3DInterpolationDialog extends JDialog {
    /**
     * Set once in init, then used by do3DTransfinite for the interpolation and by the Apply
     * handler for the visualizer refresh.
     */
    private BfcGuiController _bgc;


    /**
     * Zero-based indices from the last do3DTransfinite call, written in field order from StartI to
     * EndK. A parse failure stops partway, so earlier fields take new values while later ones keep
     * their old ones: with StartI "3" and StartJ "x", _startI becomes 2 and _startJ and the rest
     * are unchanged.
     */
    public int _startI;
    public int _startJ;
    public int _startK;
    public int _endI;
    public int _endJ;
    public int _endK;

    private JButton grid2da_gui_Transfinite3DInterpolationDialog_applyButton;
    private JButton grid2da_gui_Transfinite3DInterpolationDialog_cancelButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField jTextFieldEndI;
    private JTextField jTextFieldEndJ;
    private JTextField jTextFieldEndK;
    private JTextField jTextFieldStartI;
    private JTextField jTextFieldStartJ;
    private JTextField jTextFieldStartK;
    /** 
     * 
     * @param parent JFrame for this dialog
     * @param bgc controller that performs the interpolation
     */
    public Transfinite3DInterpolationDialog( Frame parent, BfcGuiController bgc, boolean modal ) {
        super( parent, modal );

        // Both constructors share init, so the controller is stored before any component or
        // listener exists.
        init( bgc );
    }

    /** 
     * 
     * @param parent JDialog for this dialog
     * @param bgc controller that performs the interpolation
     */
    public Transfinite3DInterpolationDialog( Dialog parent, BfcGuiController bgc, boolean modal ) {
        super( parent, modal );

        init( bgc );
    }

    /** 
     * @param bgc controller that performs the interpolation
     */
    private void init( BfcGuiController bgc ) {

        _bgc = bgc;
        initComponents();
        // Must follow initComponents, which creates the Apply button; with Apply as the default
        // button, pressing Enter in any index field triggers it.
        getRootPane().setDefaultButton( grid2da_gui_Transfinite3DInterpolationDialog_applyButton );
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextFieldStartI = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldStartJ = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldStartK = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldEndI = new JTextField();
        jLabel5 = new JLabel();
        jTextFieldEndJ = new JTextField();
        jLabel6 = new JLabel();
        jTextFieldEndK = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_Transfinite3DInterpolationDialog_applyButton = new JButton();
        grid2da_gui_Transfinite3DInterpolationDialog_cancelButton = new JButton();

        setTitle( "3D Transfinite Interpolation" );
        // The close box goes to closeDialog, which only hides the dialog and disposes nothing, so
        // the same instance can be shown again with its text intact.
        addWindowListener( new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Two rows of label and field pairs: row 0 holds StartI, StartJ and StartK, and row 1
        // holds EndI, EndJ and EndK. Labels sit in columns 0, 2 and 4 and fields in columns 1, 3
        // and 5, each with a 4-pixel margin.
        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setBorder(new TitledBorder("3D Transfinite Interpolation"));
        jLabel1.setText("StartI");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel1, gridBagConstraints9);

        // A fixed preferred size of 50 by 20 pixels keeps the field the same width however many
        // digits are typed, and the name set next gives name-based lookups a handle on it.
        jTextFieldStartI.setPreferredSize(new Dimension(50, 20));
        jTextFieldStartI.setName("jTextFieldStartI");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldStartI, gridBagConstraints6);

        jLabel2.setText("StartJ");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel2, gridBagConstraints7);

        jTextFieldStartJ.setPreferredSize(new Dimension(50, 20));
        jTextFieldStartJ.setName("jTextFieldStartJ");
        GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
        gridBagConstraints81.gridx = 3;
        gridBagConstraints81.gridy = 0;
        gridBagConstraints81.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldStartJ, gridBagConstraints81);

        jLabel3.setText("StartK");
        GridBagConstraints gridBagConstraints91 = new GridBagConstraints();
        gridBagConstraints91.gridx = 4;
        gridBagConstraints91.gridy = 0;
        gridBagConstraints91.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel3, gridBagConstraints91);

        jTextFieldStartK.setPreferredSize(new Dimension(50, 20));
        jTextFieldStartK.setName("jTextFieldStartK");
        GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
        gridBagConstraints61.gridx = 5;
        gridBagConstraints61.gridy = 0;
        gridBagConstraints61.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldStartK, gridBagConstraints61);

        jLabel4.setText("EndI");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        // Only the End labels stretch horizontally to fill their cell; the Start labels keep their
        // preferred width.
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel4, gridBagConstraints10);

        jTextFieldEndI.setPreferredSize(new Dimension(50, 20));
        jTextFieldEndI.setName("jTextFieldEndI");
        GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
        gridBagConstraints71.gridx = 1;
        gridBagConstraints71.gridy = 1;
        gridBagConstraints71.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldEndI, gridBagConstraints71);

        jLabel5.setText("EndJ");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel5, gridBagConstraints8);

        jTextFieldEndJ.setPreferredSize(new Dimension(50, 20));
        jTextFieldEndJ.setName("jTextFieldEndJ");
        GridBagConstraints gridBagConstraints82 = new GridBagConstraints();
        gridBagConstraints82.gridx = 3;
        gridBagConstraints82.gridy = 1;
        gridBagConstraints82.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldEndJ, gridBagConstraints82);

        jLabel6.setText("EndK");
        GridBagConstraints gridBagConstraints92 = new GridBagConstraints();
        gridBagConstraints92.gridx = 4;
        gridBagConstraints92.gridy = 1;
        gridBagConstraints92.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints92.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel6, gridBagConstraints92);

        jTextFieldEndK.setPreferredSize(new Dimension(50, 20));
        jTextFieldEndK.setName("jTextFieldEndK");
        GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
        gridBagConstraints62.gridx = 5;
        gridBagConstraints62.gridy = 1;
        gridBagConstraints62.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldEndK, gridBagConstraints62);

        // The index panel fills the centre, and the Apply and Close buttons go in a right-aligned
        // row at the bottom.
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        grid2da_gui_Transfinite3DInterpolationDialog_applyButton.setText("Apply");
        grid2da_gui_Transfinite3DInterpolationDialog_applyButton.setName("grid2da_gui_Transfinite3DInterpolationDialog_applyButton");
        grid2da_gui_Transfinite3DInterpolationDialog_applyButton.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_Transfinite3DInterpolationDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_Transfinite3DInterpolationDialog_applyButton);

        grid2da_gui_Transfinite3DInterpolationDialog_cancelButton.setText("Close");
        grid2da_gui_Transfinite3DInterpolationDialog_cancelButton.setName("grid2da_gui_Transfinite3DInterpolationDialog_cancelButton");
        grid2da_gui_Transfinite3DInterpolationDialog_cancelButton.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_Transfinite3DInterpolationDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(grid2da_gui_Transfinite3DInterpolationDialog_cancelButton);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // pack sizes the dialog from its components' preferred sizes and has to run before
        // getSize, whose result centres the dialog on the screen: a 1920 by 1080 screen and a 400
        // by 150 dialog put its top-left corner at (760, 465).
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();

        setLocation( ( screenSize.width - dialogSize.width ) / 2, ( screenSize.height - dialogSize.height ) / 2 );
    }

    private void grid2da_gui_Transfinite3DInterpolationDialog_cancelButtonActionPerformed(ActionEvent evt) {
        // Hides without parsing or interpolating, leaving the field text and the public indices as
        // they were.
        setVisible( false );

    }

    /**
     * do3DTransfinite catches its own exceptions, so unless it returns true a message is shown and
     * the visualizer update and the hide are skipped. An exception from update3DVisualizer also
     * skips the hide and leaves the dialog open.
     */
    private void grid2da_gui_Transfinite3DInterpolationDialog_applyButtonActionPerformed(ActionEvent evt) {
        try {
            if( !do3DTransfinite() ) {
                JOptionPane.showMessageDialog( this, "3D transfinite interpolation failed. Check the start and end indices." );
                return;
            }
            _bgc.update3DVisualizer();
            setVisible( false );
        } catch( Exception e ) {
            // Exceptions from the refresh or the hide land here. The trace goes to standard error
            // and, unlike a failed interpolation, the user gets no message.
            e.printStackTrace();
        }
    }

    /**
     * Called for the window's close box and behaves like Close: the dialog is hidden, not
     * disposed.
     */
    private void closeDialog( WindowEvent evt ) {
        setVisible( false );

    }

    /**
     * Being public, this can be called without pressing Apply. It then neither refreshes the
     * visualizer nor hides the dialog. Returns true only if all fields parsed and it completed.
     */
    public boolean do3DTransfinite() {
        try {
            // Each field is trimmed and shifted from the one-based number typed to a zero-based
            // index, so " 12 " gives 11. An empty or non-numeric field throws
            // NumberFormatException, which is caught below. No range or order check is made here:
            // "0" reaches the controller as -1, and a start above its end is passed on unchanged.
            _startI = Integer.parseInt( jTextFieldStartI.getText().trim() ) - 1;
            _startJ = Integer.parseInt( jTextFieldStartJ.getText().trim() ) - 1;
            _startK = Integer.parseInt( jTextFieldStartK.getText().trim() ) - 1;
            _endI = Integer.parseInt( jTextFieldEndI.getText().trim() ) - 1;
            _endJ = Integer.parseInt( jTextFieldEndJ.getText().trim() ) - 1;
            _endK = Integer.parseInt( jTextFieldEndK.getText().trim() ) - 1;

            // The controller gets the zero-based values in the order start I, J, K, then end I, J,
            // K; any exception it throws also makes this method return false.
            _bgc.doTransfinite_3D( _startI, _startJ, _startK, _endI, _endJ, _endK );
            return true;
        } catch( Exception e ) {
            // Parse errors and controller errors end up here alike. The trace is printed, and the
            // false result lets the Apply handler show its message and keep the dialog open.
            e.printStackTrace();
            return false;
        }
    }

}
