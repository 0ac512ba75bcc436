/*
 * Shows one button for each grid template, with 2D templates in one column and 3D templates in the
 * other. Each button hides the chooser and asks the controller to open the matching template
 * dialog. The number given to addTemplate selects the case in showTemplate, so a label and its
 * case must be kept in step.
 */
package com.zenrovel.grid2da.templates;

import com.zenrovel.grid2da.gui.BfcGuiController;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * One button per template: each hides this chooser and opens the template's own dialog
 * through the controller. Close leaves the user with an empty geometry.
 */
public final class TemplateChooserDialog extends JDialog {

  /**
   * Used only to open the template dialogs; this dialog keeps no other state.
   */
  private BfcGuiController _bfcGuiController;

  public TemplateChooserDialog(Dialog parent, BfcGuiController controller, boolean modal) {
    super(parent, modal);
    _bfcGuiController = controller;
    setTitle("Grid Templates");
    // Closing the window hides the dialog instead of disposing it, so the same dialog can be shown
    // again.
    setDefaultCloseOperation(HIDE_ON_CLOSE);

    JPanel twoD = new JPanel(new GridLayout(0, 1, 4, 4));
    twoD.setBorder(new TitledBorder("2D Templates"));
    // The numbers 0 to 9 must match the cases of showTemplate; a new template needs both a button
    // here and a case there.
    addTemplate(twoD, "Box (Structured)", 0);
    addTemplate(twoD, "Arbitrary Polygon (Unstructured)", 1);
    addTemplate(twoD, "Airfoil", 2);
    addTemplate(twoD, "CD Nozzle (Unstructured)", 3);
    addTemplate(twoD, "CD Nozzle (Structured)", 4);
    addTemplate(twoD, "Backward Facing Step", 5);
    JPanel threeD = new JPanel(new GridLayout(0, 1, 4, 4));
    threeD.setBorder(new TitledBorder("3D Templates"));
    addTemplate(threeD, "Box with Varying C/S", 6);
    addTemplate(threeD, "Converging Section", 7);
    addTemplate(threeD, "Sphere", 8);
    addTemplate(threeD, "Radial Swirler", 9);

    JPanel center = new JPanel(new GridLayout(1, 2, 8, 8));
    center.add(twoD);
    center.add(threeD);
    getContentPane().add(center, BorderLayout.CENTER);
    JPanel buttons = new JPanel();
    JButton close = new JButton("Close");
    close.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setVisible(false);
      }
    });
    buttons.add(close);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
  }

  /**
   * template is final so each listener keeps its own number.
   */
  private void addTemplate(JPanel panel, String text, final int template) {
    JButton button = new JButton(text);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The chooser is hidden first so it is not left on screen with a modal template dialog.
        setVisible(false);
        showTemplate(template);
      }
    });
    panel.add(button);
  }

  private void showTemplate(int template) {
    switch (template) {
      case 0: _bfcGuiController.showBox2DDialog(); break;
      case 1: _bfcGuiController.showUnstructuredBox2DDialog(); break;
      case 2: _bfcGuiController.showAirfoilDialog(); break;
      case 3: _bfcGuiController.showCDNozzleDialog(); break;
      case 4: _bfcGuiController.showCDNozzleStructuredDialog(); break;
      case 5: _bfcGuiController.showBFStepDialog(); break;
      case 6: _bfcGuiController.show3DBoxDialog(); break;
      case 7: _bfcGuiController.showConvergingSectionDalog(); break;
      case 8: _bfcGuiController.showSphereDialog(); break;
      // The default case catches 9 and also any number without its own case, so every unknown
      // number opens the radial swirler dialog.
      default: _bfcGuiController.showRadialSwirlerGridDialog(); break;
    }
  }
}
