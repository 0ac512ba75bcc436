package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.AcrSystem;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * dialog for making Region by entering start and end
 * IJs and a region name
 */
public final class Grid2DRegionsFromIJDialog extends JDialog {

    /**
     * Set true by doCancel and false at the start of each doApply, so it reflects the last button
     * action taken.
     */
    private			boolean _isCancelled= false;
    /**
     * Filled by getData from the text fields. Each keeps its previous value (zero for a new
     * dialog) until its own parse succeeds.
     */
    private 		int _startI, _startJ, _startK, _endI, _endJ, _endK;
    private 		String _fileName;
    private 		String _regionName;
    private 		boolean _is3D;
    /**
     * Receives the region request from doApply. It is stored once in init_0 and used without a
     * null check, so it must be non-null by the time Apply is pressed.
     */
    private BfcGuiController _bfcGuiController;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private JButton grid2da_gui_Grid2DRegionsFromIJDialog_applyButton;
    private JButton grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel7;
    private JTextField jTextFieldEndI;
    private JTextField jTextFieldEndJ;
    private JTextField jTextFieldRegionName;
    private JTextField jTextFieldStartI;
    private JTextField jTextFieldStartJ;

    /****
     * Creates the dialog for making a 2D region from an IJ range
     ****/
    public Grid2DRegionsFromIJDialog(Frame parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        init_0(bgc);
    }

    /**
     * Behaves the same as the Frame-owned constructor but takes a dialog as owner, so this form
     * can be opened from another dialog window.
     */
    public Grid2DRegionsFromIJDialog(Dialog parent, BfcGuiController bgc, boolean modal) {
        super(parent, modal);
        init_0(bgc);
    }

    /**
     * Shared setup for both constructors: it stores the controller first and then builds the
     * widgets.
     */
    private void init_0(BfcGuiController bgc) {
        // set the bfcGuiController
        _bfcGuiController = bgc;
        initComponents();
    }

    /**
     * The index getters return what the last getData run stored. If that run failed part-way, some
     * of them may be new and some old, so read them after a successful Apply for a consistent set.
     */
    public int getStartI() {
        return _startI;
    }

    public int getStartJ() {
        return _startJ;
    }

    public int getEndI() {
        return _endI;
    }

    public int getEndJ() {
        return _endJ;
    }

    public String getFileName() {
        return _fileName;
    }

    public String getRegionName() {
        return _regionName;
    }

    /**
     * Reports the flag stored by set2D or set3D. It is false until set3D is called.
     */
    public boolean is3D() {
        return _is3D;
    }

    public void set2D() {
        _is3D= false;
        handle2D3D();
    }

    public void set3D() {
        _is3D= true;
        handle2D3D();
    }

    private void handle2D3D() {
    }

    private void initComponents() {
        buttonGroup1= new ButtonGroup();
        buttonGroup2= new ButtonGroup();
        jPanel1= new JPanel();
        grid2da_gui_Grid2DRegionsFromIJDialog_applyButton= new JButton();
        grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton= new JButton();
        jPanel2= new JPanel();
        jPanel4= new JPanel();
        jLabel2= new JLabel();
        jTextFieldStartI= new JTextField();
        jTextFieldStartJ= new JTextField();
        jLabel3= new JLabel();
        jTextFieldEndI= new JTextField();
        jTextFieldEndJ= new JTextField();
        jLabel1= new JLabel();
        jLabel6= new JLabel();
        jPanel7= new JPanel();
        jTextFieldRegionName= new JTextField();
        setTitle("Create 2D Regions from IJ");
        // The window close box is ignored, and no window listener is added here. The Close button
        // is how the dialog is dismissed and marked cancelled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        grid2da_gui_Grid2DRegionsFromIJDialog_applyButton.setText("Apply");
        grid2da_gui_Grid2DRegionsFromIJDialog_applyButton.setName("grid2da_gui_Grid2DRegionsFromIJDialog_applyButton");
        grid2da_gui_Grid2DRegionsFromIJDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_Grid2DRegionsFromIJDialog_applyButtonActionPerformed(evt);
            }
        });
        jPanel1.add(grid2da_gui_Grid2DRegionsFromIJDialog_applyButton);
        grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton.setText("Close");
        grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton.setName("grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton");
        grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grid2da_gui_Grid2DRegionsFromIJDialog_cancelButtonActionPerformed(evt);
            }
        });
        jPanel1.add(grid2da_gui_Grid2DRegionsFromIJDialog_cancelButton);
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        jPanel2.setLayout(new java.awt.GridBagLayout());
        jPanel2.setPreferredSize(new java.awt.Dimension(250, 210));
        jPanel4.setLayout(new java.awt.GridBagLayout());
        jPanel4.setBorder(new TitledBorder("Create 2D Regions From IJ"));
        jPanel4.setPreferredSize(new java.awt.Dimension(250, 150));
        jLabel2.setText("Start");
        java.awt.GridBagConstraints gridBagConstraints1= new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx= 0;
        gridBagConstraints1.gridy= 1;
        jPanel4.add(jLabel2, gridBagConstraints1);
        jTextFieldStartI.setColumns(5);
        jTextFieldStartI.setText("1");
        jTextFieldStartI.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartI.setName("jTextFieldStartI");
        java.awt.GridBagConstraints gridBagConstraints2= new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx= 1;
        gridBagConstraints2.gridy= 1;
        gridBagConstraints2.fill= java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets= new java.awt.Insets(4, 4, 4, 4);
        jPanel4.add(jTextFieldStartI, gridBagConstraints2);
        jTextFieldStartJ.setColumns(5);
        jTextFieldStartJ.setText("1");
        jTextFieldStartJ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldStartJ.setName("jTextFieldStartJ");
        java.awt.GridBagConstraints gridBagConstraints3= new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx= 2;
        gridBagConstraints3.gridy= 1;
        gridBagConstraints3.fill= java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets= new java.awt.Insets(4, 4, 4, 4);
        jPanel4.add(jTextFieldStartJ, gridBagConstraints3);
        jLabel3.setText("End");
        java.awt.GridBagConstraints gridBagConstraints4= new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx= 0;
        gridBagConstraints4.gridy= 2;
        gridBagConstraints4.insets= new java.awt.Insets(4, 4, 4, 4);
        jPanel4.add(jLabel3, gridBagConstraints4);
        jTextFieldEndI.setColumns(5);
        jTextFieldEndI.setText("9999");
        jTextFieldEndI.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndI.setName("jTextFieldEndI");
        jTextFieldEndI.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextFieldEndIKeyPressed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5= new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx= 1;
        gridBagConstraints5.gridy= 2;
        gridBagConstraints5.insets= new java.awt.Insets(4, 4, 4, 4);
        jPanel4.add(jTextFieldEndI, gridBagConstraints5);
        jTextFieldEndJ.setColumns(5);
        jTextFieldEndJ.setText("9999");
        jTextFieldEndJ.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldEndJ.setName("jTextFieldEndJ");
        jTextFieldEndJ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldEndJActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6= new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx= 2;
        gridBagConstraints6.gridy= 2;
        gridBagConstraints6.insets= new java.awt.Insets(4, 4, 4, 4);
        jPanel4.add(jTextFieldEndJ, gridBagConstraints6);
        jLabel1.setText("I");
        jLabel1.setHorizontalAlignment    (SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints8= new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx= 1;
        gridBagConstraints8.gridy= 0;
        gridBagConstraints8.fill= java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets= new java.awt.Insets(4, 4, 4, 4);
        jPanel4.add(jLabel1, gridBagConstraints8);
        jLabel6.setText("J");
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints9= new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx= 2;
        gridBagConstraints9.gridy= 0;
        gridBagConstraints9.fill= java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets= new java.awt.Insets(4, 4, 4, 4);
        jPanel4.add(jLabel6, gridBagConstraints9);
        java.awt.GridBagConstraints gridBagConstraints10= new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx= 0;
        gridBagConstraints10.gridy= 1;
        gridBagConstraints10.fill= java.awt.GridBagConstraints.HORIZONTAL;
        // The index panel sits at gridy 1 and the name panel at gridy 4 of jPanel2. GridBagLayout
        // gives the empty rows between them no height, so the two panels sit directly one above
        // the other.
        jPanel2.add(jPanel4, gridBagConstraints10);
        jPanel7.setLayout(new java.awt.GridBagLayout());
        jPanel7.setBorder(new TitledBorder("Region Name: "));
        jPanel7.setPreferredSize(new java.awt.Dimension(250, 75));
        jTextFieldRegionName.setColumns(12);
        jTextFieldRegionName.setName("jTextFieldRegionName");
        java.awt.GridBagConstraints gridBagConstraints13= new java.awt.GridBagConstraints();
        // BOTH fill with weightx 1.0 lets the name field stretch across the full width of its
        // titled box.
        gridBagConstraints13.fill= java.awt.GridBagConstraints.BOTH;
        gridBagConstraints13.weightx= 1.0;
        gridBagConstraints13.insets= new java.awt.Insets(10, 10, 10, 10);
        jPanel7.add(jTextFieldRegionName, gridBagConstraints13);


        java.awt.GridBagConstraints gridBagConstraints63= new java.awt.GridBagConstraints();
        gridBagConstraints63.gridx= 0;
        gridBagConstraints63.gridy= 4;
        gridBagConstraints63.fill= java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints63.insets= new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jPanel7, gridBagConstraints63);
        getContentPane().add(jPanel2, BorderLayout.CENTER);
        // Centres a fixed 400 by 300 window without pack. On a 1920 by 1080 screen, x =
        // (1920-400)/2 = 760 and y = (1080-300)/2 = 390.
        java.awt.Dimension screenSize= java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width - 400) / 2, (screenSize.height - 300) / 2, 400, 300);
    }

    private void jTextFieldEndJActionPerformed(ActionEvent e) {
    }

    private void jTextFieldEndIKeyPressed(java.awt.event.KeyEvent e) {
    }
    private void grid2da_gui_Grid2DRegionsFromIJDialog_cancelButtonActionPerformed(ActionEvent e) {
        doCancel();
    }

    private void grid2da_gui_Grid2DRegionsFromIJDialog_applyButtonActionPerformed(ActionEvent e) {
        doApply();
    }

    /**
     * Marks the dialog cancelled and hides it without calling the controller.
     */
    public void doCancel() {
        _isCancelled= true;
        closeDialog();
    }

    /**
     * Hides rather than disposes, so the field contents survive and the same dialog can be shown
     * again.
     */
    public void closeDialog() {
        setVisible(false);
    }

    /**
     * The flag is cleared before validation, so even a failed Apply leaves _isCancelled false. On
     * invalid input the dialog stays open for correction. On success the controller is called
     * first and the dialog hidden after, so an exception from the controller leaves it open.
     */
    public void doApply() {
        _isCancelled= false;
        if(getData()) {
            _bfcGuiController.locateGrid2DRegionFromIJ(_startI, _startJ, _endI, _endJ, _regionName);
            closeDialog();
        }
    }

    /**
     * Parses the four indices and reads the region name. Returns false on a non-integer index, an
     * empty name or a disallowed name character. Fields are assigned one at a time, so a failure
     * part-way leaves the earlier ones updated. For example, StartI "3" with StartJ "x" leaves
     * _startI at 3 and _startJ unchanged.
     */
    public boolean getData() {
        try {
            // Each text is trimmed before parsing, so " 12 " gives 12. Input such as "12a", an
            // empty field or a value beyond the int range throws NumberFormatException and is
            // caught below.
            _startI= Integer.parseInt(jTextFieldStartI.getText().trim());
            _startJ= Integer.parseInt(jTextFieldStartJ.getText().trim());
            _endI= Integer.parseInt(jTextFieldEndI.getText().trim());
            _endJ= Integer.parseInt(jTextFieldEndJ.getText().trim());
            // Only the name is validated. The indices are not checked for sign or order, so Start
            // 5 with End 2 passes through as given.
            _regionName=jTextFieldRegionName.getText().trim();
            // An all-blank entry trims to the empty string and is rejected here, with a message
            // printed to the console.
            if((_regionName==null)||(_regionName.length()<1)){
                System.out.println("Region name is " +_regionName + ": please enter a name for the region ");
                return false;
            }
            char cc;
            for(int i=0;i<_regionName.length();i++){
                cc=_regionName.charAt(i);
                // Each character must be an ASCII letter, digit, underscore or hyphen. For
                // "wall-1" every character passes, while "wall 1" stops at the space and returns
                // false.
                if((('a'<= cc) && (cc<= 'z'))||(('A'<= cc) && (cc<= 'Z'))||(('0'<= cc)&&(cc<= '9'))||('_'==cc)||('-'==cc)) {
                    continue;
                } else {
                    System.out.println("Region name should contain only alphanumeric characters or underscore :" + cc);
                    return false;
                }
            }
            return true;
        } catch(Exception e) {
            AcrSystem.err.println(e.getMessage());
            return false;
        }
    }
}
