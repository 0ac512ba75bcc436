/*
 * Provides a panel with three rows, each a label and a ">>" button, for Coriolis force, bottom
 * friction and wind stress coefficients, and tidal input values. Each button opens its own
 * non-modal dialog. The dialog is built on first click from the stored shell, the inherited _bean
 * and the visualizer bean. It is then kept in a field and shown again on later clicks, so the same
 * instance is reused. Any exception while creating or showing a dialog is printed and swallowed,
 * leaving the panel usable.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class is used to create the Tidal Commands panel
 */
public class TidalCommandsPanel extends acrGuiPanel {

    /**
     * The shell and visualizer bean are stored only so the dialogs can be built later, on first
     * click.
     */
    private acrShell _shell;
    private VisualizerBean _vBean;
    
    /**
     * Each dialog field stays null until its button is first clicked.
     */
    private FrictionDialog _frictionDialog;
    private CoriolisDialog _coriolisDialog;
    private LandZonesDialog _landZonesDialog;
    private TideDialog _tideDialog;
    private ZoneDialog _zoneDialog;
    
    /** Creates new form TidalCommandsPanel */
    public TidalCommandsPanel( acrShell shell, ShellBean sBean, VisualizerBean bean ) {
        // The ShellBean goes to the superclass; the click handlers later pass the inherited _bean
        // to each dialog they build.
        super( sBean );
          _shell = shell;
          _vBean = bean;
        initComponents();      
    }

  private void initComponents()
  {                              
    jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    jButtonCoriolis = new JButton();
    jLabel2 = new JLabel();
    jButtonBottomFriction = new JButton();
    jButtonTidalInput = new JButton();
    jLabel4 = new JLabel();

    setLayout(new BorderLayout());

    // Labels sit in column 0 and buttons in column 1. The Coriolis pair uses default relative
    // placement and lands in row 0, the friction pair uses row 1 and tidal input uses row 3. Row 2
    // holds nothing, so GridBagLayout gives it no height.
    jPanel1.setLayout(new GridBagLayout());

    jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Tidal Commands Specifications"));
    jLabel1.setText("Coriolis Force Specification");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabel1, gridBagConstraints);

    jButtonCoriolis.setText(">>");
    jButtonCoriolis.setName("jButtonCoriolis");
    jButtonCoriolis.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButtonCoriolisActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jButtonCoriolis, gridBagConstraints);

    jLabel2.setText("Bottom Friction and Wind Stress Coefficient Specification");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabel2, gridBagConstraints);

    jButtonBottomFriction.setText(">>");
    jButtonBottomFriction.setName("jButtonBottomFriction");
    jButtonBottomFriction.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButtonBottomFrictionActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jButtonBottomFriction, gridBagConstraints);

    jButtonTidalInput.setText(">>");
    jButtonTidalInput.setName("jButtonTidalInput");
    jButtonTidalInput.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        jButtonTidalInputActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jButtonTidalInput, gridBagConstraints);

    jLabel4.setText("Specification of Tidal Input Values");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    jPanel1.add(jLabel4, gridBagConstraints);

    add(jPanel1, BorderLayout.CENTER);

  }                             

  /**
   * If the TideDialog constructor throws, the field stays null and the next click tries again. If
   * only show() throws, the built dialog is kept for reuse.
   */
  private void jButtonTidalInputActionPerformed(ActionEvent evt)
  {                                                  
    try
    {
      if( null == _tideDialog)
      {
        _tideDialog = new TideDialog( _shell, _bean, _vBean, false);
      }
      _tideDialog.show();
    }
    catch( Exception ex)
    {
      ex.printStackTrace();
    }
  }                                                 

  /**
   * Follows the same pattern as the tidal input handler, with FrictionDialog built once and
   * reused.
   */
  private void jButtonBottomFrictionActionPerformed(ActionEvent evt)
  {                                                     
    try
    {
      if( null == _frictionDialog)
      {
        _frictionDialog = new FrictionDialog( _shell, _bean, _vBean, false);
      }
      _frictionDialog.show();
    }
    catch( Exception ex)
    {
      ex.printStackTrace();
    }
  }                                                    

  /**
   * Follows the same pattern for CoriolisDialog: it is built on the first click and shown again on
   * later clicks.
   */
  private void jButtonCoriolisActionPerformed(ActionEvent evt)
  {                                               
    try
    {
      if( null == _coriolisDialog)
      {
        _coriolisDialog = new CoriolisDialog( _shell, _bean, _vBean, false);
      }
      _coriolisDialog.show();
    }
    catch( Exception ex)
    {
      ex.printStackTrace();
    }
  }                                              


  private JLabel jLabel1;
  private JButton jButtonCoriolis;
  private JLabel jLabel2;
  private JButton jButtonBottomFriction;
  private JButton jButtonTidalInput;
  private JLabel jLabel4;
  private JPanel jPanel1;
                     

}
