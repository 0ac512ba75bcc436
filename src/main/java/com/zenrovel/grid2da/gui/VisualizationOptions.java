/*
 * Builds three radio groups, a transparency slider and a Colour button, each of which forwards
 * straight to the 3D controller. No view state is kept here apart from the slider position. The
 * slider follows the current grid mode: changing mode re-reads that mode's level, and moving the
 * slider writes the level of whichever mode is current. show0 refreshes the slider before making
 * the dialog visible; setVisible alone does not.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

/**
 * Options of the 3D view: render mode, projection, tetrahedra or prisms, transparency of the
 * current mode and colour. Closing it tells the controller, so the 3D view does not reopen it.
 */
public final class VisualizationOptions extends JDialog
{
  private Bfc3DGuiController _bfc3DGuiController;
  private JSlider _transparency = new JSlider(0, 100, 0);
  /**
   * True while refreshTransparencySlider sets the slider, so the change listener does not send the
   * value it has just read back to the controller.
   */
  private boolean _refreshing = false;

  public VisualizationOptions(Dialog parent, Bfc3DGuiController bgc, boolean modal)
  {
    super(parent, modal);
    _bfc3DGuiController = bgc;
    setTitle("3D View Options");
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    // This fires only when the user closes the window frame; hiding it through show0(false) does
    // not notify the controller.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        _bfc3DGuiController.synchronizeClosingVisualizerPanel();
      }
    });
    JPanel center = new JPanel(new GridLayout(0, 1));
    center.add(group("Mode", new String[] { "Wireframe", "Fill", "Fill and Wireframe" }, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String c = e.getActionCommand();
        if ("Wireframe".equals(c)) _bfc3DGuiController.setWireFrameMode();
        else if ("Fill".equals(c)) _bfc3DGuiController.setFillMode();
        else _bfc3DGuiController.setFillAndWireFrameMode();
        // After a mode change the slider shows the new mode's level, because surface and wireframe
        // levels are read through separate getters.
        refreshTransparencySlider();
      }
    }));
    center.add(group("Projection", new String[] { "Perspective", "Parallel" }, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if ("Parallel".equals(e.getActionCommand())) _bfc3DGuiController.setParallelProjection();
        else _bfc3DGuiController.setPerspectiveProjection();
      }
    }));
    center.add(group("Mesh", new String[] { "Prisms", "Tetrahedra" }, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if ("Tetrahedra".equals(e.getActionCommand())) _bfc3DGuiController.setTetMeshMode();
        else _bfc3DGuiController.setPrismMeshMode();
      }
    }));
    JPanel slider = new JPanel(new BorderLayout());
    slider.setBorder(new TitledBorder("Transparency (%)"));
    _transparency.setMajorTickSpacing(25);
    _transparency.setPaintTicks(true);
    _transparency.setPaintLabels(true);
    _transparency.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent e) {
        // This skips refresh-driven updates and intermediate drag positions, so the controller
        // gets one call when the knob is released.
        if (_refreshing || _transparency.getValueIsAdjusting()) return;
        // Converts the slider percent to a fraction: 40 becomes 0.4f.
        float level = _transparency.getValue() / 100.f;
        // Modes 1 and 2 write the surface level and any other mode writes the wireframe level, the
        // same split that refreshTransparencySlider uses when reading.
        int mode = _bfc3DGuiController.getCurrentGridMode();
        if (1 == mode || 2 == mode) _bfc3DGuiController.setSurfaceGridTransparency(level);
        else _bfc3DGuiController.setWireFrameGridTransparency(level);
      }
    });
    slider.add(_transparency, BorderLayout.CENTER);
    center.add(slider);
    getContentPane().add(center, BorderLayout.CENTER);

    JPanel buttons = new JPanel();
    JButton colour = new JButton("Colour...");
    colour.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _bfc3DGuiController.setColorAdvanced();
      }
    });
    buttons.add(colour);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
  }

  /**
   * Lays the radio buttons out in one row in a shared ButtonGroup. The first name starts selected
   * whatever the controller's state, so Wireframe, Perspective and Prisms show at first. Each
   * button's action command is its label, and the listeners compare against that.
   */
  private static JPanel group(String title, String[] names, ActionListener listener)
  {
    JPanel panel = new JPanel(new GridLayout(1, 0));
    panel.setBorder(new TitledBorder(title));
    ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < names.length; i++) {
      JRadioButton b = new JRadioButton(names[i], 0 == i);
      b.setActionCommand(names[i]);
      b.addActionListener(listener);
      group.add(b);
      panel.add(b);
    }
    return panel;
  }

  /** Shows or hides the options; shown, the slider takes the level of the current mode. */
  public void show0(boolean visible)
  {
    // Refreshing before showing keeps the slider from showing a level left over from an earlier
    // mode.
    if (visible) refreshTransparencySlider();
    setVisible(visible);
  }

  /**
   * Sets the slider to the transparency (in percent) of the current mode: the surface in the
   * fill modes (1, 2), else the wireframe.
   */
  public void refreshTransparencySlider()
  {
    int mode = _bfc3DGuiController.getCurrentGridMode();
    float level = (1 == mode || 2 == mode)
        ? _bfc3DGuiController.getCurrentFillGridTransparencyLevel()
        : _bfc3DGuiController.getCurrentWireFrameGridTransparencyLevel();
    _refreshing = true;
    // Math.round of a float gives an int, so a level of 37.6 sets the slider to 38.
    _transparency.setValue(Math.round(level));
    _refreshing = false;
  }
}
