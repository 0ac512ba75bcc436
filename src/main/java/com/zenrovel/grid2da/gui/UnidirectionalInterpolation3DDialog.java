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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public final class UnidirectionalInterpolation3DDialog extends JDialog {

    /**
     * Set once in init and used only by the Apply handler, and then only after getData succeeds.
     */
    private BfcGuiController _bfcGuiController;
    /**
     * Grouping the three radio buttons means selecting one clears the others, so getData sees at
     * most one selected.
     */
    private ButtonGroup buttonGroup1;
    private JButton grid2da_gui_UnidirectionalInterpolationDialog_applyButton;
    private JButton grid2da_gui_UnidirectionalInterpolationDialog_cancelButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JRadioButton jRadioButtonIdirection;
    private JRadioButton jRadioButtonJdirection;
    private JRadioButton jRadioButtonKdirection;
    private JTextField jTextFieldEndI;
    private JTextField jTextFieldEndJ;
    private JTextField jTextFieldEndK;
    private JTextField jTextFieldStartI;
    private JTextField jTextFieldStartJ;
    private JTextField jTextFieldStartK;

    /**
     * Written by getData: dir becomes 0, 1 or 2 for the I, J or K direction, and the six indices
     * are zero-based. The initial values here are not what the preset text yields, since "1" and
     * "999" parse to 0 and 998, so they only matter if these fields are read before any Apply.
     */
    public int dir = 0;
    public int si = 0;
    public int sj = 0;
    public int sk = 0;
    public int ei = 999;
    public int ej = 999;
    public int ek = 999;

    /** Creates new form UnidirectionalInterpolation3DDialog */
    public UnidirectionalInterpolation3DDialog( Frame parent, BfcGuiController bfcGuiController, boolean modal ) {
       super( parent, modal );
        // Both constructors share init, so the controller is stored before the components and
        // their listeners are created.
        init( bfcGuiController );
    }

    /** 
     * 
     * @param parent JDialog for this dialog
     * @param bfcGuiController controller that performs the interpolation
     */
    public UnidirectionalInterpolation3DDialog( Dialog parent, BfcGuiController bfcGuiController, boolean modal ) {
        super( parent, modal );

        init( bfcGuiController );
    }

    /** 
     * @param bfcGuiController controller that performs the interpolation
     */
    private void init( BfcGuiController bfcGuiController ) {
 
        _bfcGuiController = bfcGuiController;

        // No default button is set, so pressing Enter in an index field does not trigger Apply.
        initComponents();

    }    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        jRadioButtonIdirection = new JRadioButton();
        jRadioButtonJdirection = new JRadioButton();
        jRadioButtonKdirection = new JRadioButton();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jTextFieldStartI = new JTextField();
        jTextFieldStartJ = new JTextField();
        jTextFieldStartK = new JTextField();
        jTextFieldEndI = new JTextField();
        jTextFieldEndJ = new JTextField();
        jTextFieldEndK = new JTextField();
        jPanel3 = new JPanel();
        grid2da_gui_UnidirectionalInterpolationDialog_applyButton = new JButton();
        grid2da_gui_UnidirectionalInterpolationDialog_cancelButton = new JButton();

        setTitle( "3D Unidirectional Interpolation" );
        addWindowListener( new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // A plain heading label in its own panel across the top of the dialog.
        jLabel1.setText("3D Unidirectional Interpolation");
        jPanel1.add(jLabel1);

        getContentPane().add(jPanel1, BorderLayout.NORTH);

        // The three radio buttons get no gridx or gridy, so GridBagLayout's relative placement
        // puts them side by side in row 0 of this panel.
        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBorder(new EtchedBorder());
        jRadioButtonIdirection.setSelected(true);
        jRadioButtonIdirection.setText("I direction");
        buttonGroup1.add(jRadioButtonIdirection);
        jRadioButtonIdirection.setName("jRadioButtonIdirection");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(3, 3, 3, 3);
        jPanel2.add(jRadioButtonIdirection, gridBagConstraints11);

        jRadioButtonJdirection.setText("J direction");
        buttonGroup1.add(jRadioButtonJdirection);
        jRadioButtonJdirection.setName("jRadioButtonJdirection");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        gridBagConstraints12.insets = new Insets(3, 3, 3, 3);
        jPanel2.add(jRadioButtonJdirection, gridBagConstraints12);

        jRadioButtonKdirection.setText("K direction");
        buttonGroup1.add(jRadioButtonKdirection);
        jRadioButtonKdirection.setName("jRadioButtonKdirection");
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.fill = GridBagConstraints.BOTH;
        gridBagConstraints22.insets = new Insets(3, 3, 3, 3);
        jPanel2.add(jRadioButtonKdirection, gridBagConstraints22);

        // Index grid: row 0 carries the I, J and K headings in columns 1 to 3, and column 0
        // carries the From and To captions in rows 1 and 2. The six fields fill the cells where
        // these meet.
        jPanel4.setLayout(new GridBagLayout());

        jLabel2.setText("I");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 0;
        gridBagConstraints32.fill = GridBagConstraints.BOTH;
        gridBagConstraints32.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jLabel2, gridBagConstraints32);

        jLabel3.setText("J");
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 2;
        gridBagConstraints42.gridy = 0;
        gridBagConstraints42.fill = GridBagConstraints.BOTH;
        gridBagConstraints42.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jLabel3, gridBagConstraints42);

        jLabel4.setText("K");
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.gridx = 3;
        gridBagConstraints52.gridy = 0;
        gridBagConstraints52.fill = GridBagConstraints.BOTH;
        gridBagConstraints52.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jLabel4, gridBagConstraints52);

        jLabel5.setText("From: ");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jLabel5, gridBagConstraints6);

        jLabel6.setText("To:  ");
        GridBagConstraints gridBagConstraints12222 = new GridBagConstraints();
        gridBagConstraints12222.gridx = 0;
        gridBagConstraints12222.gridy = 2;
        gridBagConstraints12222.fill = GridBagConstraints.BOTH;
        gridBagConstraints12222.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jLabel6, gridBagConstraints12222);

        jTextFieldStartI.setColumns(5);
        // The preset start text "1" becomes index 0 in getData, the first index in each direction.
        jTextFieldStartI.setText("1");
        jTextFieldStartI.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartI.setName("jTextFieldStartI");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jTextFieldStartI, gridBagConstraints4);

        jTextFieldStartJ.setColumns(5);
        jTextFieldStartJ.setText("1");
        jTextFieldStartJ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartJ.setName("jTextFieldStartJ");
        GridBagConstraints gridBagConstraints223 = new GridBagConstraints();
        gridBagConstraints223.gridx = 2;
        gridBagConstraints223.gridy = 1;
        gridBagConstraints223.fill = GridBagConstraints.BOTH;
        gridBagConstraints223.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jTextFieldStartJ, gridBagConstraints223);

        jTextFieldStartK.setColumns(5);
        jTextFieldStartK.setText("1");
        jTextFieldStartK.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartK.setName("jTextFieldStartK");
        GridBagConstraints gridBagConstraints323 = new GridBagConstraints();
        gridBagConstraints323.gridx = 3;
        gridBagConstraints323.gridy = 1;
        gridBagConstraints323.fill = GridBagConstraints.BOTH;
        gridBagConstraints323.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jTextFieldStartK, gridBagConstraints323);

        jTextFieldEndI.setColumns(5);
        // The preset end text "999" becomes 998 in getData and is passed to the controller as is;
        // this dialog does no check against the grid size.
        jTextFieldEndI.setText("999");
        jTextFieldEndI.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndI.setName("jTextFieldEndI");
        GridBagConstraints gridBagConstraints42222 = new GridBagConstraints();
        gridBagConstraints42222.gridx = 1;
        gridBagConstraints42222.gridy = 2;
        gridBagConstraints42222.fill = GridBagConstraints.BOTH;
        gridBagConstraints42222.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jTextFieldEndI, gridBagConstraints42222);

        jTextFieldEndJ.setColumns(5);
        jTextFieldEndJ.setText("999");
        jTextFieldEndJ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndJ.setName("jTextFieldEndJ");
        GridBagConstraints gridBagConstraints5222 = new GridBagConstraints();
        gridBagConstraints5222.gridx = 2;
        gridBagConstraints5222.gridy = 2;
        gridBagConstraints5222.fill = GridBagConstraints.BOTH;
        gridBagConstraints5222.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jTextFieldEndJ, gridBagConstraints5222);

        jTextFieldEndK.setColumns(5);
        jTextFieldEndK.setText("999");
        jTextFieldEndK.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndK.setName("jTextFieldEndK");
        GridBagConstraints gridBagConstraints62222 = new GridBagConstraints();
        gridBagConstraints62222.gridx = 3;
        gridBagConstraints62222.gridy = 2;
        gridBagConstraints62222.fill = GridBagConstraints.BOTH;
        gridBagConstraints62222.insets = new Insets(3, 3, 3, 3);
        jPanel4.add(jTextFieldEndK, gridBagConstraints62222);

        // Puts the index grid under the radio buttons, spanning their three columns in row 1.
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.gridwidth = 3;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(3, 3, 3, 3);
        jPanel2.add(jPanel4, gridBagConstraints7);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

        grid2da_gui_UnidirectionalInterpolationDialog_applyButton.setText("Apply");
        grid2da_gui_UnidirectionalInterpolationDialog_applyButton.setName("grid2da_gui_UnidirectionalInterpolationDialog_applyButton");
        grid2da_gui_UnidirectionalInterpolationDialog_applyButton.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_UnidirectionalInterpolationDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(grid2da_gui_UnidirectionalInterpolationDialog_applyButton);

        grid2da_gui_UnidirectionalInterpolationDialog_cancelButton.setText("Close");
        grid2da_gui_UnidirectionalInterpolationDialog_cancelButton.setName("grid2da_gui_UnidirectionalInterpolationDialog_cancelButton");
        grid2da_gui_UnidirectionalInterpolationDialog_cancelButton.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_UnidirectionalInterpolationDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(grid2da_gui_UnidirectionalInterpolationDialog_cancelButton);

        getContentPane().add(jPanel3, BorderLayout.SOUTH);

        // pack must run before getSize so the centring uses the packed size; a 1280 by 1024 screen
        // and a 300 by 200 dialog place it at (490, 412).
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();

        setLocation( ( screenSize.width - dialogSize.width ) / 2, ( screenSize.height - dialogSize.height ) / 2 );
    }

    private void grid2da_gui_UnidirectionalInterpolationDialog_cancelButtonActionPerformed(ActionEvent evt) {
        // Hides without reading the fields, so the text and the public values stay for the next
        // showing.
        closeDialog();

    }

    /**
     * Nothing happens if getData fails: no message is shown and the dialog stays open. On success
     * the dialog is hidden before the controller runs, so it is already gone during the
     * interpolation and refresh. Neither controller call is inside a try block, so an exception
     * from either is not caught here. After a failing interpolation the visualizer is not
     * refreshed.
     */
    private void grid2da_gui_UnidirectionalInterpolationDialog_applyButtonActionPerformed(ActionEvent evt) {
        if( getData() ) {
            closeDialog();
            // Passes the direction followed by the start I, J, K and end I, J, K indices, all
            // zero-based.
            _bfcGuiController.doUnidirectionalInterpolation3D( dir, si, sj, sk, ei, ej, ek );
            _bfcGuiController.update3DVisualizer();
        }
    }

    /**
     * Window close box handler; it behaves exactly like Close.
     */
    private void closeDialog( WindowEvent evt ) {
        closeDialog();

    }

    private void closeDialog() {
        setVisible( false );

    }

    /**
     * Returns true only when all six fields parse. Values are stored one by one, so a failure
     * stops partway: with StartK "abc", si and sj take new values while sk, the end indices and
     * dir keep their old ones. dir keeps its value because the direction is read only after every
     * parse succeeds.
     */
    private boolean getData() {
        try {
            // Trimmed text minus one turns the one-based number typed into a zero-based index, so
            // " 5 " gives 4. No range or order check is made: "0" gives -1, and a start above its
            // end is kept as typed.
            si = Integer.parseInt( jTextFieldStartI.getText().trim() ) - 1;
            sj = Integer.parseInt( jTextFieldStartJ.getText().trim() ) - 1;
            sk = Integer.parseInt( jTextFieldStartK.getText().trim() ) - 1;
            ei = Integer.parseInt( jTextFieldEndI.getText().trim() ) - 1;
            ej = Integer.parseInt( jTextFieldEndJ.getText().trim() ) - 1;
            ek = Integer.parseInt( jTextFieldEndK.getText().trim() ) - 1;

           // Maps the selected radio button to 0, 1 or 2; if none were selected, dir would keep
           // its previous value.
           if( jRadioButtonIdirection.isSelected() ) {
                dir = 0;
            } else if( jRadioButtonJdirection.isSelected() ) {
                dir = 1;
            } else if( jRadioButtonKdirection.isSelected() ) {
                dir = 2;
            }
            return true;
        } catch( Exception e ) {
            e.printStackTrace();
        }
        return false;
    }

}
