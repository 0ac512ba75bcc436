/*
 * Builds a dialog of advanced solution options in which each of six labelled ">>" buttons opens
 * its own sub-dialog. The constructor lays out the widgets in initComponents, makes Close the
 * default button, sizes the dialog and drops it at a random screen position. Each button handler
 * creates its sub-dialog on the first click, caches it in a field, registers it with the shared
 * ShellBean through setCurrentDialog and then shows it. Every sub-dialog receives the same shell,
 * ShellBean and VisualizerBean that this dialog was given. The Close button and the window's close
 * box both hide and dispose this dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JScrollPane;

/** The advanced operational controls dialog of the acrShell application.
 *  Each ">>" button opens one of the advanced solution option dialogs.
 */
@SuppressWarnings("serial")  // Eliminate warnings about serialization
public class OperationalControlsPanel_Advanced extends acrDialog {

    /**
     * Cached sub-dialogs stay null until their button is first clicked and are reused after that,
     * so the same object, with whatever state it holds, comes back on every later click while this
     * dialog instance lives.
     */
    private DisableDefaultOptionsDialog         _disableDefaultDialog = null ;
    private DiscritizationSchemeDialog          _discritizeDialog = null ;
    private LimitingValuesDialog                _limitingValuesDialog = null ;
    private RelaxationFactorDialog              _relaxFactorDialog = null ;
    private MatrixBuiltinSolverDialog           _matrixBuiltinSolverDialog = null;
    private MatrixExternalSolverDialog          _matrixExternalSolverDialog = null;
    
    
    /** 
     *  Creates the advanced operational controls dialog at a random position.
     */
    public OperationalControlsPanel_Advanced(acrShell parent, ShellBean bean, VisualizerBean vBean,
                                    boolean modal) {
        // The handlers below read _shell, _bean and _vBean, which are inherited from acrDialog
        // rather than declared in this class, so the superclass call must run first.
        super(parent, bean, vBean, modal) ;
        initComponents();
        // This must come after initComponents, because the Close button field is null until that
        // method creates it; once set, pressing Enter anywhere in the dialog activates Close.
        getRootPane().setDefaultButton(acrShell_OperationalControlPanel_Advanced_cancelButton);
        // getSize() below returns the packed size only after pack() has run; before that it would
        // report 0x0 and the placement range would be computed with no dialog width subtracted.
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize() ;
        // x is a random fraction of 40% of the horizontal room left after the dialog plus 5 px;
        // for a 1920 px screen and a 415 px dialog, 0.4*(1920-415-5) = 600, so x falls in [0,
        // 600). y is drawn from [0, shell height - 5) and ignores the dialog's own height. If the
        // dialog is wider than the screen minus 5, the product is negative and so is x.
        setLocation((int)(Math.random()*0.4*(screenSize.width-dialogSize.width-5)),
                    (int)(Math.random()*(_shell.getShellHeight()-5)));
        // getName() returns the name assigned in initComponents, so help is wired only after the
        // form has been built.
        initHelp(getName());
    }
    
  
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    
    private void initComponents() {
        // A single constraints reference is reassigned to a fresh GridBagConstraints before each
        // add; GridBagLayout copies the constraints when a component is added, so reusing the
        // variable does not link the components' settings.
        GridBagConstraints gridBagConstraints;

        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        jPanel17 = new JPanel();
        jLabel4 = new JLabel();
        jPanel50 = new JPanel();
        jPanel51 = new JPanel();
        jPanel52 = new JPanel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jPanel53 = new JPanel();
        DisableDefaultDialogButton = new JButton();
        DiscretizationSchemeDialogButton = new JButton();
        jPanel65 = new JPanel();
        jPanel66 = new JPanel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel1 = new JLabel();
        jPanel67 = new JPanel();
        LimitFliedValDialog = new JButton();
        SolutionExternalMatrixDialogButton = new JButton();
        SolutionBuiltinlMatrixDialogButton = new JButton();
        jPanel68 = new JPanel();
        jPanel69 = new JPanel();
        jLabel12 = new JLabel();
        jPanel70 = new JPanel();
        RelaxationFactorDialogButton = new JButton();
        jPanel71 = new JPanel();
        jPanel72 = new JPanel();
        jPanel73 = new JPanel();
        jPanel18 = new JPanel();
        jPanel19 = new JPanel();
        acrShell_OperationalControlPanel_Advanced_cancelButton = new JButton();
        acrShell_OperationalControlPanel_Advanced_helpButton = new JButton();

        // The content pane has two GridBag rows: the scroll pane holding every option group on
        // top, and the Close/Help strip below it.
        getContentPane().setLayout(new GridBagLayout());

        setTitle("Advanced Solution Options");
        setName("Opeadcon");  // NOI18N
        // Closing the window with the frame's close box is routed to closeDialog, which does the
        // same hide-and-dispose as the Close button.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Removing the scroll pane's border stops it drawing a frame around the option groups.
        jScrollPane1.setBorder(null);

        jPanel1.setLayout(new BorderLayout());

        // The heading sits alone in its own GridBag panel, placed NORTH of jPanel1 with 10 px
        // above and below it.
        jPanel17.setLayout(new GridBagLayout());

        jLabel4.setText("ADVANCED OPERATIONAL CONTROL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        jPanel17.add(jLabel4, gridBagConstraints);

        jPanel1.add(jPanel17, BorderLayout.NORTH);

        // jPanel50 stacks the option groups vertically in column 0: row 0 holds the
        // default-options and discretization pair, row 1 the limiting-values and two matrix-solver
        // rows, and row 2 relaxation factors.
        jPanel50.setLayout(new GridBagLayout());

        // Each group is a BorderLayout with a GridBag column of labels at WEST and a GridBag
        // column of ">>" buttons at EAST. A label in row i pairs visually with the button in row i
        // because both are 25 px tall with 2 px insets above and below, giving 29 px rows on each
        // side.
        jPanel51.setLayout(new BorderLayout());

        jPanel52.setLayout(new GridBagLayout());

        jLabel8.setText("Disable Built-in Default Options");
        // The minimum and preferred widths are fixed at 241 px, so every label column has the same
        // width and the buttons line up across groups regardless of text length.
        jLabel8.setMaximumSize(new Dimension(281, 25));
        jLabel8.setMinimumSize(new Dimension(241, 25));
        jLabel8.setPreferredSize(new Dimension(241, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel52.add(jLabel8, gridBagConstraints);

        jLabel9.setText("Discretization Scheme for Integrations");
        jLabel9.setMaximumSize(new Dimension(281, 25));
        jLabel9.setMinimumSize(new Dimension(241, 25));
        jLabel9.setPreferredSize(new Dimension(241, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel52.add(jLabel9, gridBagConstraints);

        jPanel51.add(jPanel52, BorderLayout.WEST);

        jPanel53.setLayout(new GridBagLayout());

        // Every ">>" button except the built-in matrix one gets the same 47–55 px wide, 25 px tall
        // sizing, so all the button columns match.
        DisableDefaultDialogButton.setText(">>");
        DisableDefaultDialogButton.setPreferredSize(new Dimension(50, 25));
        DisableDefaultDialogButton.setMaximumSize(new Dimension(55, 25));
        DisableDefaultDialogButton.setName("DisableDefaultDialogButton");  // NOI18N
        DisableDefaultDialogButton.setMinimumSize(new Dimension(47, 25));
        // The anonymous listener only forwards to the private handler, which keeps the per-button
        // logic in the handler methods below.
        DisableDefaultDialogButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DisableDefaultDialogButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The EAST anchor keeps the button flush against the right edge of its column.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel53.add(DisableDefaultDialogButton, gridBagConstraints);

        DiscretizationSchemeDialogButton.setText(">>");
        DiscretizationSchemeDialogButton.setPreferredSize(new Dimension(50, 25));
        DiscretizationSchemeDialogButton.setMaximumSize(new Dimension(55, 25));
        DiscretizationSchemeDialogButton.setName("DiscretizationSchemeDialogButton");  // NOI18N
        DiscretizationSchemeDialogButton.setMinimumSize(new Dimension(47, 25));
        DiscretizationSchemeDialogButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DiscretizationSchemeDialogButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel53.add(DiscretizationSchemeDialogButton, gridBagConstraints);

        // Placing the buttons at EAST and the labels at WEST leaves any extra width of the group
        // between the two columns.
        jPanel51.add(jPanel53, java.awt.BorderLayout.EAST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // With HORIZONTAL fill each group stretches to the width of the widest group, which pushes
        // every button column to the same right edge.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 5, 1, 5);
        jPanel50.add(jPanel51, gridBagConstraints);

        jPanel65.setLayout(new BorderLayout());

        jPanel66.setLayout(new GridBagLayout());

        jLabel10.setText("Limiting Values for Field Variables");
        jLabel10.setMaximumSize(new Dimension(281, 25));
        jLabel10.setMinimumSize(new Dimension(241, 25));
        jLabel10.setPreferredSize(new Dimension(241, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel66.add(jLabel10, gridBagConstraints);

        jLabel11.setText("Solution Method for External Matrix ");
        jLabel11.setMaximumSize(new Dimension(281, 25));
        jLabel11.setMinimumSize(new Dimension(241, 25));
        jLabel11.setPreferredSize(new Dimension(241, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel66.add(jLabel11, gridBagConstraints);

        jLabel1.setText("Solution Method for Built-in Matrix ");
        jLabel1.setMaximumSize(new Dimension(281, 25));
        jLabel1.setMinimumSize(new Dimension(241, 25));
        jLabel1.setPreferredSize(new Dimension(241, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel66.add(jLabel1, gridBagConstraints);

        jPanel65.add(jPanel66, BorderLayout.WEST);

        jPanel67.setLayout(new GridBagLayout());

        LimitFliedValDialog.setText(">>");
        LimitFliedValDialog.setPreferredSize(new Dimension(50, 25));
        LimitFliedValDialog.setMaximumSize(new Dimension(55, 25));
        LimitFliedValDialog.setName("LimitFliedValDialog");  // NOI18N
        LimitFliedValDialog.setMinimumSize(new Dimension(47, 25));
        LimitFliedValDialog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                LimitFliedValDialogActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel67.add(LimitFliedValDialog, gridBagConstraints);

        SolutionExternalMatrixDialogButton.setText(">>");
        SolutionExternalMatrixDialogButton.setPreferredSize(new Dimension(50, 25));
        SolutionExternalMatrixDialogButton.setMaximumSize(new Dimension(55, 25));
        SolutionExternalMatrixDialogButton.setName("SolutionExternalMatrixDialogButton");  // NOI18N
        SolutionExternalMatrixDialogButton.setMinimumSize(new Dimension(47, 25));
        SolutionExternalMatrixDialogButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SolutionExternalMatrixDialogButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel67.add(SolutionExternalMatrixDialogButton, gridBagConstraints);

        // Unlike the other ">>" buttons, this one sets no sizes, so its dimensions come from its
        // text and the look and feel. If that height differs from 25 px, its row can drift
        // slightly from the 29 px label row beside it.
        SolutionBuiltinlMatrixDialogButton.setText(">>");
        SolutionBuiltinlMatrixDialogButton.setName("SolutionBuiltinlMatrixDialogButton");  // NOI18N
        SolutionBuiltinlMatrixDialogButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SolutionBuiltinlMatrixDialogButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel67.add(SolutionBuiltinlMatrixDialogButton, gridBagConstraints);

        jPanel65.add(jPanel67, java.awt.BorderLayout.EAST);

        // This group goes in row 1 of jPanel50, directly below the default-options group.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 5, 1, 5);
        jPanel50.add(jPanel65, gridBagConstraints);

        jPanel68.setLayout(new BorderLayout());

        jPanel69.setLayout(new GridBagLayout());

        jLabel12.setText("Relaxation Factors");
        jLabel12.setMaximumSize(new Dimension(281, 25));
        jLabel12.setMinimumSize(new Dimension(241, 25));
        jLabel12.setPreferredSize(new Dimension(241, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 4, 2, 4);
        jPanel69.add(jLabel12, gridBagConstraints);

        jPanel68.add(jPanel69, BorderLayout.WEST);

        jPanel70.setLayout(new GridBagLayout());

        RelaxationFactorDialogButton.setText(">>");
        RelaxationFactorDialogButton.setPreferredSize(new Dimension(50, 25));
        RelaxationFactorDialogButton.setMaximumSize(new Dimension(55, 25));
        RelaxationFactorDialogButton.setName("RelaxationFactorDialogButton");  // NOI18N
        RelaxationFactorDialogButton.setMinimumSize(new Dimension(47, 25));
        RelaxationFactorDialogButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RelaxationFactorDialogButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 0, 2, 0);
        jPanel70.add(RelaxationFactorDialogButton, gridBagConstraints);

        jPanel68.add(jPanel70, java.awt.BorderLayout.EAST);

        // Relaxation factors take row 2, with the same horizontal fill and 1/5 px insets as the
        // groups above.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 5, 1, 5);
        jPanel50.add(jPanel68, gridBagConstraints);

        jPanel71.setLayout(new BorderLayout());

        jPanel72.setLayout(new GridBagLayout());

        jPanel71.add(jPanel72, BorderLayout.WEST);

        jPanel73.setLayout(new GridBagLayout());

        jPanel71.add(jPanel73, java.awt.BorderLayout.EAST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 5, 1, 5);
        jPanel50.add(jPanel71, gridBagConstraints);

        jPanel1.add(jPanel50, java.awt.BorderLayout.CENTER);

        // All option groups live inside the scroll pane's viewport; because the content pane
        // constraint below sets no fill, the scroll pane keeps its preferred size rather than
        // stretching.
        jScrollPane1.setViewportView(jPanel1);

        gridBagConstraints = new GridBagConstraints();
        // The constraints leave gridx and gridy at their defaults, so the scroll pane, being the
        // first component added, takes cell (0,0).
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        jPanel18.setLayout(new BorderLayout());

        jPanel19.setLayout(new GridBagLayout());

        // The button's text is "Close" even though its field name says cancel; its handler simply
        // closes the dialog.
        acrShell_OperationalControlPanel_Advanced_cancelButton.setText("Close");
        acrShell_OperationalControlPanel_Advanced_cancelButton.setName("acrShell_OperationalControlPanel_Advanced_cancelButton");  // NOI18N
        acrShell_OperationalControlPanel_Advanced_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_OperationalControlPanel_Advanced_cancelButtonActionPerformed(evt);
            }
        });
        // Close takes column 0 with a 5 px right gap, and Help is then added with default
        // constraints, which places it in the next column to the right.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        jPanel19.add(acrShell_OperationalControlPanel_Advanced_cancelButton, gridBagConstraints);

        acrShell_OperationalControlPanel_Advanced_helpButton.setText("Help");
        acrShell_OperationalControlPanel_Advanced_helpButton.setName("acrShell_OperationalControlPanel_Advanced_helpButton");  // NOI18N
        acrShell_OperationalControlPanel_Advanced_helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_OperationalControlPanel_Advanced_helpButtonActionPerformed(evt);
            }
        });
        jPanel19.add(acrShell_OperationalControlPanel_Advanced_helpButton, new GridBagConstraints());

        // The button strip sits at EAST of jPanel18, so Close and Help hug the right side of the
        // full-width bottom row.
        jPanel18.add(jPanel19, java.awt.BorderLayout.EAST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The 16 px top inset separates the button strip from the scroll area, and HORIZONTAL fill
        // stretches the strip to the dialog's width so that EAST really is the right edge.
        gridBagConstraints.insets = new Insets(16, 10, 10, 10);
        getContentPane().add(jPanel18, gridBagConstraints);

        // The components are packed here to their preferred sizes, and the constructor packs again
        // after setting the default button.
        pack();
    }

    /**
     * Each ">>" handler follows the same pattern: build the sub-dialog on the first call only,
     * tell the ShellBean it is the current dialog, then show it. Any exception from
     * setCurrentDialog is printed and the dialog is still shown. The bean is updated before show()
     * so that it already names the dialog while the dialog is up, even if show() blocks because
     * the dialog is modal.
     */
    private void SolutionBuiltinlMatrixDialogButtonActionPerformed(ActionEvent evt) {
        if(null == _matrixBuiltinSolverDialog){
            _matrixBuiltinSolverDialog = new MatrixBuiltinSolverDialog(_shell, _bean, _vBean, true) ;
        }
        try{
            _bean.setCurrentDialog(_matrixBuiltinSolverDialog) ;
        }catch(Exception e){
            e.printStackTrace();
        }
        _matrixBuiltinSolverDialog.show();
    }

    /**
     * This handler opens the relaxation-factor sub-dialog through the same lazy-create, register,
     * show sequence, using its own cached field.
     */
    private void RelaxationFactorDialogButtonActionPerformed(ActionEvent evt) {
        if(null == _relaxFactorDialog){
            _relaxFactorDialog = new RelaxationFactorDialog(_shell, _bean, _vBean, true) ;
        }
        try{
            _bean.setCurrentDialog(_relaxFactorDialog) ;
        }catch(Exception e){
            e.printStackTrace();
        }
        _relaxFactorDialog.show();
    }
    
    /**
     * This handler opens the external-matrix solver sub-dialog through the same sequence; the
     * dialog is created once and reshown on later clicks.
     */
    private void SolutionExternalMatrixDialogButtonActionPerformed(ActionEvent evt) {
        if(null == _matrixExternalSolverDialog){
            _matrixExternalSolverDialog = new MatrixExternalSolverDialog(_shell, _bean, _vBean, true) ;
        }
        try{
            _bean.setCurrentDialog(_matrixExternalSolverDialog) ;
        }catch(Exception e){
            e.printStackTrace();
        }
        _matrixExternalSolverDialog.show();
        
    }
    
    /**
     * This handler is bound to the limiting-values button, whose field is named
     * LimitFliedValDialog, and opens the limiting-values sub-dialog.
     */
    private void LimitFliedValDialogActionPerformed(ActionEvent evt) {
        if(null == _limitingValuesDialog){
            _limitingValuesDialog = new LimitingValuesDialog(_shell, _bean, _vBean, true) ;
        }
        try{
            _bean.setCurrentDialog(_limitingValuesDialog) ;
        }catch(Exception e){
            e.printStackTrace();
        }
        _limitingValuesDialog.show();
    }
    
    /**
     * This handler opens the discretization sub-dialog; its field is _discritizeDialog and its
     * class is DiscritizationSchemeDialog, spelled as declared.
     */
    private void DiscretizationSchemeDialogButtonActionPerformed(ActionEvent evt) {
        if(null == _discritizeDialog){
            _discritizeDialog = new DiscritizationSchemeDialog(_shell, _bean, _vBean, true) ;
        }
        try{
            _bean.setCurrentDialog(_discritizeDialog) ;
        }catch(Exception e){
            e.printStackTrace();
        }
        _discritizeDialog.show();
    }
    
    /**
     * This handler opens the sub-dialog for disabling built-in defaults, using the same
     * register-before-show order as the other handlers.
     */
    private void DisableDefaultDialogButtonActionPerformed(ActionEvent evt) {
        if(null == _disableDefaultDialog){
            _disableDefaultDialog = new DisableDefaultOptionsDialog(_shell, _bean, _vBean, true) ;
        }
        try{
            _bean.setCurrentDialog(_disableDefaultDialog) ;
        }catch(Exception e){
            e.printStackTrace();
        }
        _disableDefaultDialog.show();
    }
    
    private void acrShell_OperationalControlPanel_Advanced_helpButtonActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Hiding before disposing takes the dialog off screen first; dispose then releases its native
     * resources. The object and its cached sub-dialogs stay referenced, so a later pack or show
     * can display it again.
     */
    private void acrShell_OperationalControlPanel_Advanced_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
        dispose();
    }
    
    private void jButton1ActionPerformed(ActionEvent evt) {
    }
    
    private void jButton2ActionPerformed(ActionEvent evt) {
    }
    

    /**
     * This is reached only from the windowClosing listener and mirrors the Close button exactly.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }
    
    // Variables declaration
    private JButton DisableDefaultDialogButton;
    private JButton DiscretizationSchemeDialogButton;
    private JButton LimitFliedValDialog;
    private JButton RelaxationFactorDialogButton;
    private JButton SolutionBuiltinlMatrixDialogButton;
    private JButton SolutionExternalMatrixDialogButton;
    /**
     * The Close button is also the root pane's default button set in the constructor, so Enter
     * triggers this field's listener.
     */
    private JButton acrShell_OperationalControlPanel_Advanced_cancelButton;
    private JButton acrShell_OperationalControlPanel_Advanced_helpButton;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel4;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * jPanel1 is the scroll pane's view; it holds the heading at NORTH and the stacked option
     * groups at CENTER.
     */
    private JPanel jPanel1;
    private JPanel jPanel17;
    private JPanel jPanel18;
    private JPanel jPanel19;
    /**
     * jPanel50 is the GridBag container whose rows hold each option group panel.
     */
    private JPanel jPanel50;
    private JPanel jPanel51;
    private JPanel jPanel52;
    private JPanel jPanel53;
    private JPanel jPanel65;
    private JPanel jPanel66;
    private JPanel jPanel67;
    private JPanel jPanel68;
    private JPanel jPanel69;
    private JPanel jPanel70;
    private JPanel jPanel71;
    private JPanel jPanel72;
    private JPanel jPanel73;
    private JScrollPane jScrollPane1;
    

}
