/*
 * Builds an "Advanced Operational Control" dialog with three labelled ">>" buttons, each of which
 * opens its own non-modal sub-dialog: disabling built-in defaults, the convection discretization
 * scheme, or the time setting. Each sub-dialog is created on its first click, kept in a field and
 * reused afterwards. Before it is shown, it is registered with the shell bean as the current
 * dialog. The Close button and the window's close box both hide and dispose this dialog. The
 * constructor must call initComponents before the help setup, because the help key comes from the
 * name set there.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class OperationalControlsPanel_Advanced2 extends acrDialog
{
    
        /** Creates new form OperationalControlsPanel_Advanced2 */
    public OperationalControlsPanel_Advanced2(acrShell parent, ShellBean bean, VisualizerBean vBean, boolean modal)
    {
        super(parent, bean, vBean, modal);
        initComponents();
        // Sizing runs only after initComponents has added every panel, so the packed size takes
        // all three rows and both button bars into account.
        packSpecial();
        // The help button exists only once initComponents has run, so this assignment must come
        // after it.
        _helpButton = acrShell_OperationalControlPanel_Advanced2_helpButton;
        // getName returns "Opeadcon", set in initComponents, so the help key depends on that call
        // having happened first.
        initHelp(this.getName());
    }
    private void initComponents()
    {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        acrShell_OperationalControlPanel_Advanced2_cancelButton =
            new JButton();
        acrShell_OperationalControlPanel_Advanced2_helpButton =
            new JButton();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jButtonDisableDefaults = new JButton();
        jLabel3 = new JLabel();
        jButtonDiscretizationScheme = new JButton();
        jLabel4 = new JLabel();
        jButtonSetTime = new JButton();
        setTitle("Advanced Operational Control");
        // With DO_NOTHING_ON_CLOSE the close box does nothing by itself; the windowClosing
        // listener below routes it to closeDialog, which hides and disposes, the same as the Close
        // button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("Opeadcon");
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        // The title bar is centred, with 10-pixel gaps around the single label.
        jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

        jLabel1.setText("ADVANCED  OPERATIONAL  CONTROL");
        jPanel1.add(jLabel1);

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        // The Close and Help buttons are right-aligned along the bottom edge.
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));

        acrShell_OperationalControlPanel_Advanced2_cancelButton.setText("Close");
        acrShell_OperationalControlPanel_Advanced2_cancelButton.setName("acrShell_OperationalControlPanel_Advanced2_cancelButton");
        acrShell_OperationalControlPanel_Advanced2_cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_OperationalControlPanel_Advanced2_cancelButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_OperationalControlPanel_Advanced2_cancelButton);

        acrShell_OperationalControlPanel_Advanced2_helpButton.setText("Help");
        acrShell_OperationalControlPanel_Advanced2_helpButton.setName("acrShell_OperationalControlPanel_Advanced2_helpButton");
        acrShell_OperationalControlPanel_Advanced2_helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                acrShell_OperationalControlPanel_Advanced2_helpButtonActionPerformed(evt);
            }
        });

        jPanel2.add(acrShell_OperationalControlPanel_Advanced2_helpButton);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // A two-column grid: labels in column 0, ">>" buttons in column 1, one row per sub-dialog.
        // The first row's constraints leave gridx and gridy at their RELATIVE defaults, so jLabel2
        // and jButtonDisableDefaults fall into row 0, columns 0 and 1. The later rows set their
        // cells explicitly, for example (0,1) and (1,1) for the discretization row.
        jPanel3.setLayout(new GridBagLayout());

        jLabel2.setText("Disable Built-in Defaults");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        // Labels get a 10-pixel left inset and buttons a 10-pixel right inset, with 4 pixels on
        // each side of the gap between them, so each row is framed by 10 pixels at both ends.
        gridBagConstraints1.insets = new Insets(2, 10, 4, 4);
        jPanel3.add(jLabel2, gridBagConstraints1);

        jButtonDisableDefaults.setText(">>");
        jButtonDisableDefaults.setName("jButtonDisableDefaults");
        jButtonDisableDefaults.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonDisableDefaultsActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 4, 4, 10);
        jPanel3.add(jButtonDisableDefaults, gridBagConstraints2);

        jLabel3.setText("Discretization Scheme for Convection Term");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(2, 10, 4, 4);
        jPanel3.add(jLabel3, gridBagConstraints3);

        jButtonDiscretizationScheme.setText(">>");
        jButtonDiscretizationScheme.setName("jButtonDiscretizationScheme");
        jButtonDiscretizationScheme.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonDiscretizationSchemeActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 4, 4, 10);
        jPanel3.add(jButtonDiscretizationScheme, gridBagConstraints4);

        jLabel4.setText("Set Time");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(2, 10, 4, 4);
        jPanel3.add(jLabel4, gridBagConstraints5);

        jButtonSetTime.setText(">>");
        jButtonSetTime.setName("jButtonSetTime");
        jButtonSetTime.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButtonSetTimeActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(2, 4, 4, 10);
        jPanel3.add(jButtonSetTime, gridBagConstraints6);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

    }
    private void acrShell_OperationalControlPanel_Advanced2_helpButtonActionPerformed(ActionEvent evt) {
        
    }

    private void acrShell_OperationalControlPanel_Advanced2_cancelButtonActionPerformed(ActionEvent evt) {
        closeDialog();
    }

    /**
     * Creates the time dialog as non-modal on the first click only, so settings entered in it
     * persist across later clicks while the same instance is reused.
     */
    private void jButtonSetTimeActionPerformed(ActionEvent evt) {
        
        if(null==_timeDialog)
        {
            _timeDialog = new TimeDialog(_shell, _bean, _vBean, false);
        }
        // A failure in setCurrentDialog is only printed; the dialog is still shown on the next
        // step.
        try
        {
            _bean.setCurrentDialog(_timeDialog);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        _timeDialog.show();
        
    }

    /**
     * Follows the same create-once, register, show sequence as the time button, with the
     * discretization dialog.
     */
    private void jButtonDiscretizationSchemeActionPerformed(ActionEvent evt) {
        
        if(null==_discritizeDialog)
            _discritizeDialog = new DiscritizationSchemeDialog(_shell, _bean, _vBean, false);
        try
        {
            _bean.setCurrentDialog(_discritizeDialog);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        _discritizeDialog.show();
        
    }

    /**
     * Follows the same create-once, register, show sequence, with the disable-defaults dialog.
     */
    private void jButtonDisableDefaultsActionPerformed(ActionEvent evt) {
        
        if(null==_disableDefaultDialog)
        {
            _disableDefaultDialog = new DisableDefaultOptionsDialog(_shell, _bean, _vBean, false);
        }
        try
        {
            _bean.setCurrentDialog(_disableDefaultDialog);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        _disableDefaultDialog.show();
        
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt)
    {
        closeDialog();
    }

    private void closeDialog()
    {
        // Hides before disposing. Only this dialog's own resources are released; the sub-dialog
        // fields are left as they are.
        setVisible(false);
        dispose();
    }
    /**
     * These three fields stay null until their button is first clicked. After that, each holds the
     * single reused instance.
     */
    private DisableDefaultOptionsDialog _disableDefaultDialog;
    private DiscritizationSchemeDialog _discritizeDialog;
    private TimeDialog _timeDialog;
    private JButton acrShell_OperationalControlPanel_Advanced2_cancelButton;
    private JButton acrShell_OperationalControlPanel_Advanced2_helpButton;
    private JButton jButtonDisableDefaults;
    private JButton jButtonDiscretizationScheme;
    private JButton jButtonSetTime;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;

}
