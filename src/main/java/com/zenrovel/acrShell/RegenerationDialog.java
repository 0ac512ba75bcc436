/*
 * Lets the user state that one species is regenerated from the decay of another with a numeric
 * conversion factor, and writes that statement as a command through the shell. The constructor
 * lays out the form first and fills both combo boxes from _bean's species names, so the inherited
 * _bean must already be set by the superclass constructor. It then records the project directory,
 * falling back to the auxiliary-files directory when that is null. Apply validates the two
 * selections and the factor, writes one command and hides the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Insets;

import javax.swing.border.EmptyBorder;

public class RegenerationDialog extends acrDialog
    {
    /** Creates new form RegenerationDialog */
    public RegenerationDialog(acrShell caller, ShellBean heart, VisualizerBean visualizerbean,
        boolean isModal)
        {
        super(caller, heart, visualizerbean, isModal);

        initComponents();

        String cPD = Main.getProjectDirectory();

        // The project directory takes precedence; the auxiliary-files directory is stored only
        // when Main reports no project directory.
        if ( cPD != null )
            {
            this._currentProjectDir = cPD;
            }
        else
            {
            this._currentProjectDir = Main.getAuxFilesDirectory();
            }

        packSpecial();
        _helpButton = acrShell_RegenerationDialog_helpButton;
        initHelp("ZREGE");
        }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
        {
        CentrePanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        // Both boxes get the same species list, so the same species can be picked twice; Apply
        // rejects that case.
        specComboB1 = new javax.swing.JComboBox( this._bean.getSpeciesNames() );
        jLabel1 = new javax.swing.JLabel();
        specComboB2 = new javax.swing.JComboBox( this._bean.getSpeciesNames() );
        jLabel2 = new javax.swing.JLabel();
        factorTF = new javax.swing.JTextField();
        ButtonPanel = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        acrShell_RegenerationDialog_applyButton = new javax.swing.JButton();
        acrShell_RegenerationDialog_cancelButton = new javax.swing.JButton();
        acrShell_RegenerationDialog_helpButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Regeneration");
        addWindowListener(new java.awt.event.WindowAdapter()
            {
            public void windowClosing(java.awt.event.WindowEvent evt)
                {
                closeDialog(evt);
                }
            });

        CentrePanel.setLayout(new java.awt.BorderLayout());

        CentrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel2.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        specComboB1.setName("specComboB1");
        jPanel2.add(specComboB1);

        jLabel1.setText(" is regenerated from decay of species ");
        jPanel2.add(jLabel1);

        specComboB2.setName("specComboB2");
        jPanel2.add(specComboB2);

        jLabel2.setText(" with conversion factor: ");
        jPanel2.add(jLabel2);

        factorTF.setColumns(3);
        // A default factor of 1.0 lets Apply succeed without the user typing a number.
        factorTF.setText("1.0");
        factorTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        factorTF.setName("factorTF");
        jPanel2.add(factorTF);

        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

        CentrePanel.add(jPanel1, java.awt.BorderLayout.CENTER);

        ButtonPanel.setLayout(new java.awt.BorderLayout());

        acrShell_RegenerationDialog_applyButton.setText("Apply");
        acrShell_RegenerationDialog_applyButton.setName("acrShell_RegenerationDialog_applyButton");
        acrShell_RegenerationDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                acrShell_RegenerationDialog_applyButtonActionPerformed(evt);
                }
            });

        jPanel3.add(acrShell_RegenerationDialog_applyButton);

        acrShell_RegenerationDialog_cancelButton.setText("Cancel");
        acrShell_RegenerationDialog_cancelButton.setName("acrShell_RegenerationDialog_cancelButton");
        acrShell_RegenerationDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
            {
            public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                acrShell_RegenerationDialog_cancelButtonActionPerformed(evt);
                }
            });

        jPanel3.add(acrShell_RegenerationDialog_cancelButton);

        acrShell_RegenerationDialog_helpButton.setText("Help");
        acrShell_RegenerationDialog_helpButton.setName("acrShell_RegenerationDialog_helpButton");
        jPanel3.add(acrShell_RegenerationDialog_helpButton);

        ButtonPanel.add(jPanel3, java.awt.BorderLayout.EAST);

        CentrePanel.add(ButtonPanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        pack();
        }

    /**
     * Checks run in order, and the first failure shows a message and returns with the dialog still
     * open. Both species must be selected, the two names must differ after trimming and ignoring
     * case, and the factor must parse. For instance, A and a with a trailing space count as the
     * same species and are rejected.
     */
    private void acrShell_RegenerationDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)
        {
        String species1, species2;
        if ( this.specComboB1.getSelectedItem() == null || this.specComboB2.getSelectedItem() == null )
            {
            this._shell.showErrorMessage( "Two species must be selected.");
            return;
            }
        species1 = this.specComboB1.getSelectedItem().toString().trim();
        species2 = this.specComboB2.getSelectedItem().toString().trim();
        if ( species1.equalsIgnoreCase( species2 ) )
            {
            this._shell.showErrorMessage( "The 2 species must be different.");
            return;
            }
        double factor = 1.0;
        try
            {
            // Double.parseDouble accepts surrounding whitespace and forms such as 2 or 2.5e-1; an
            // empty field throws NumberFormatException and is reported.
            factor = Double.parseDouble( factorTF.getText() );
            }
        catch( NumberFormatException nfe)
            {
            this._shell.showErrorMessage( "A valid number must be entered as the factor.");
            return;
            }
        // The factor is appended as Double.toString prints it, so entering 2 writes 2.0, and with
        // species A and B the sentence begins REGEneration of A from decay of B. The text goes to
        // the shell under the key SSP as it stands.
        this._shell.writeCommand( "SSP", "REGEneration of " + species1 + " from decay of " +
            species2 + " with convertion factor of " + factor );
        this.setVisible( false );
        }

    private void acrShell_RegenerationDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
        {
        // Only hides, so the selections and the factor remain if the same instance is shown again.
        this.setVisible( false );
        }

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)
        {
        // Hides and then disposes, releasing the window; the window-closing listener calls this.
        this.setVisible( false );
        dispose();
        }

    private javax.swing.JPanel ButtonPanel;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JButton acrShell_RegenerationDialog_applyButton;
    private javax.swing.JButton acrShell_RegenerationDialog_cancelButton;
    private javax.swing.JButton acrShell_RegenerationDialog_helpButton;
    private javax.swing.JTextField factorTF;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JComboBox specComboB1;
    private javax.swing.JComboBox specComboB2;
    /**
     * Set once in the constructor to the project directory or, when that is null, to the
     * auxiliary-files directory.
     */
    private String _currentProjectDir;

    }
