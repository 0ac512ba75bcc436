/*
 * Shows a small hub window with two ">>" buttons, each opening a second dialog for one friction
 * setting: the bottom friction coefficient, or the wind stress coefficient together with its
 * reference wind speed. The constructor builds and places the widgets, hands the Help button to
 * the inherited help setup and records the modality. The button handlers create each child dialog
 * on its first click, passing on the same shell, beans and modality, and reuse that instance on
 * later clicks. The Close button only hides this window, while closing it from the window frame
 * hides and disposes it.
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

/** 
 * Implements acrShell's Friction dialog.
 */
public class FrictionDialog extends acrDialog
{
    public FrictionDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modality)
    {
        super(shell,bean,vBean,modality);
        
        initComponents();
        packSpecial();
        // The Help button gets no listener in initComponents; it is stored in the inherited
        // _helpButton field before initHelp is called with this dialog's help key.
        _helpButton = acrShell_FrictionDialog_helpButton;
        initHelp("ZFRIC");   
        // Read only by the two click handlers, so setting it last in the constructor still reaches
        // both child dialogs, which are built with this same modality.
        _isModal = modality;
    }
    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jButtonBottomFrictionCoeff = new JButton();
        jLabel2 = new JLabel();
        jButtonWindStressCoeff = new JButton();
        jPanel2 = new JPanel();
        acrShell_FrictionDialog_cancelButton = new JButton();
        acrShell_FrictionDialog_helpButton = new JButton();

        setTitle("Friction");
        setName("Friction");
        // Closing from the window frame goes through closeDialog, which also disposes, whereas the
        // Close button below only hides.
        addWindowListener(new WindowAdapter() 
                          {
                              public void windowClosing(WindowEvent evt) 
                              {
                                  closeDialog(evt);
                              }
                          });
        
        
        jPanel1.setLayout(new GridBagLayout());
       
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), "Friction"));
        jLabel1.setText("Specify bottom friction coefficient");
        // The first row keeps the default relative grid positions, so the label lands in column 0
        // and its button in column 1 of row 0; the second row sets gridx and gridy explicitly so
        // its label and button line up beneath them.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = gridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        jPanel1.add(jLabel1, gridBagConstraints);

        jButtonBottomFrictionCoeff.setText(">>");
        jButtonBottomFrictionCoeff.setName("jButtonBottomFrictionCoeff");
        jButtonBottomFrictionCoeff.addActionListener(new ActionListener() 
                                                     {
                                                         public void actionPerformed(ActionEvent evt) 
                                                         {
                                                             jButtonBottomFrictionCoeffActionPerformed(evt);
                                                         }
                                                     });
                                                         
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = gridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        jPanel1.add(jButtonBottomFrictionCoeff, gridBagConstraints);

        jLabel2.setText("Specify wind stress coefficient and reference wind speed");
         gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = gridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        jPanel1.add(jLabel2, gridBagConstraints);

        jButtonWindStressCoeff.setText(">>");
        jButtonWindStressCoeff.setName("jButtonWindStressCoeff");
        jButtonWindStressCoeff.addActionListener(new ActionListener() 
                                                 {
                                                     public void actionPerformed(ActionEvent evt) 
                                                     {
                                                         jButtonWindStressCoeffActionPerformed(evt);
                                                     }
                                                 });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = gridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5,5,5,5);
        jPanel1.add(jButtonWindStressCoeff, gridBagConstraints);
        
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Right-aligned strip holding Close and Help, with a fixed preferred height of 40 pixels.
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        jPanel2.setPreferredSize(new Dimension(147, 40));
        acrShell_FrictionDialog_cancelButton.setText("Close");
        acrShell_FrictionDialog_cancelButton.setName("acrShell_FrictionDialog_cancelButton");
        acrShell_FrictionDialog_cancelButton.addActionListener(new ActionListener() 
                                                               {
                                                                   public void actionPerformed(ActionEvent evt) 
                                                                   {
                                                                       acrShell_FrictionDialog_cancelButtonActionPerformed(evt);
                                                                   }
                                                               });
        jPanel2.add(acrShell_FrictionDialog_cancelButton);

        acrShell_FrictionDialog_helpButton.setText("Help");
        acrShell_FrictionDialog_helpButton.setName("acrShell_FrictionDialog_helpButton");
        jPanel2.add(acrShell_FrictionDialog_helpButton);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // Centres a 542 by 306 window on the screen; on a 1920 by 1080 screen the origin is
        // ((1920-542)/2, (1080-306)/2) = (689, 387). The constructor calls packSpecial after this
        // method returns.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-542)/2, (screenSize.height-306)/2, 542, 306);
    }

    private void acrShell_FrictionDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
    }

    private void jButtonWindStressCoeffActionPerformed(ActionEvent evt)
    {
      try { 
        // The child dialog is created lazily and kept, so values entered there stay in the same
        // instance between clicks; if its constructor throws, the field stays null and the next
        // click tries again.
        if(null == _windStressReferenceSpeedDialog) 
          _windStressReferenceSpeedDialog   = new WindStressReferenceSpeedDialog(_shell,_bean, _vBean,_isModal);

        // Any exception is printed and swallowed, so a failure leaves this dialog open with no
        // message to the user.
        _windStressReferenceSpeedDialog.show();
      } catch (Exception e) { e.printStackTrace();}
    }

    private void jButtonBottomFrictionCoeffActionPerformed(ActionEvent evt)
    {
      try { 
        // Same lazy create-then-reuse pattern as the wind stress button, with the same shell,
        // beans and modality.
        if(null == _bottomFrictionCoefficientDialog) 
          _bottomFrictionCoefficientDialog = new BottomFrictionCoefficientDialog(_shell,_bean, _vBean,_isModal);

        _bottomFrictionCoefficientDialog.show();
      } catch (Exception e) { e.printStackTrace();}
    }
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt)
      {
        // Hides before disposing, releasing the window's native resources; the Close button only
        // hides.
        setVisible(false);
        dispose();
      }
    


    // Variables declaration
    private boolean _isModal;
    /**
     * Each child dialog is null until its button is first clicked.
     */
    private BottomFrictionCoefficientDialog _bottomFrictionCoefficientDialog;
    private WindStressReferenceSpeedDialog  _windStressReferenceSpeedDialog;
  
  
  
  
    private JButton acrShell_FrictionDialog_cancelButton;
    private JButton acrShell_FrictionDialog_helpButton;
    private JButton jButtonBottomFrictionCoeff;
    private JButton jButtonWindStressCoeff;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    // End of variables declaration

    }
