/*
 * Shows a slider dialog that pushes grid transparency values to a Bfc3DGuiController while the
 * slider moves. show(mode, ...) records the mode, displays the dialog and then positions the
 * slider. Each slider change is divided by 100 and sent to the wireframe setter, the surface
 * setter, or both, depending on the stored mode. OK and Cancel both just hide and dispose the
 * dialog, so every value sent while dragging stays applied.
 */
package com.zenrovel.grid2da.gui;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class SetTransparencyDialog extends javax.swing.JDialog {

    private Bfc3DGuiController _bgc;    
    /**
     * Selects which controller setter sliderHandler calls: 0 for wireframe, 1 for surface fill, 2
     * for both; any other value makes sliderHandler do nothing and makes show reset the slider to
     * 0.
     */
    private int _mode;

    private final int WIREFRAME_MODE    = 0;
    private final int FILL_MODE         = 1;
        
    private float _fillTransparency;
    private float _wireFrameTransparency;

    private JButton grid2da_gui_SetTransparencyDialog_applyButton;
    private JButton grid2da_gui_SetTransparencyDialog_cancelButton;
    private JPanel jPanel1;
    private JSlider jSlider1;

    public SetTransparencyDialog( java.awt.Frame parent, Bfc3DGuiController bgc_, boolean modal) {
        super(parent, modal);
        _bgc = bgc_;
        initComponents();
    }

    public SetTransparencyDialog( java.awt.Dialog parent, Bfc3DGuiController bgc_, boolean modal) {
        super(parent, modal);
        _bgc = bgc_;
        initComponents();
    }

    /**
     * Builds the panel with absolute positions, wires the slider and both buttons, and sizes the
     * window with pack; both constructors call it after storing the controller, so handlers never
     * see a null _bgc.
     */
    private void initComponents()  {

        jPanel1 = new JPanel();
        jSlider1 = new JSlider();
        grid2da_gui_SetTransparencyDialog_applyButton = new JButton();
        grid2da_gui_SetTransparencyDialog_cancelButton = new JButton();
        
        setTitle("Set Transparency");
        // With DISPOSE_ON_CLOSE the window system already disposes on close, so the extra dispose
        // in closeDialog repeats a step that has no further effect.
        setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter()  {
            public void windowClosing(java.awt.event.WindowEvent evt)  {
                closeDialog(evt);
            }
        }
        );

        // With a null layout every child needs its own setBounds call, otherwise it keeps a zero
        // size and is not drawn.
        jPanel1.setLayout(null);
        jPanel1.setMinimumSize(new java.awt.Dimension(323, 182));
        // The no-argument JSlider spans 0 to 100, so a spacing of 1 draws a tick at every integer
        // value.
        jSlider1.setMinorTickSpacing(1);
        jSlider1.setPaintTicks(true);
        jSlider1.setMajorTickSpacing(1);
        jSlider1.setValue(0);
        jSlider1.setName("jSlider1");
        // Fires on every value change, including the setValue done in show, so opening the dialog
        // can push the initial value to the controller.
        jSlider1.addChangeListener(new javax.swing.event.ChangeListener()  {
            public void stateChanged(javax.swing.event.ChangeEvent evt)  {
                sliderHandler(evt);
            }
        }
        );

        jPanel1.add(jSlider1);
        jSlider1.setBounds(50, 40, 200, 27);

        grid2da_gui_SetTransparencyDialog_applyButton.setText("OK");
        grid2da_gui_SetTransparencyDialog_applyButton.setName("grid2da_gui_SetTransparencyDialog_applyButton");
        grid2da_gui_SetTransparencyDialog_applyButton.addActionListener(new java.awt.event.ActionListener()  {
            public void actionPerformed(ActionEvent evt)  {
                jButtonOKActionPerformed(evt);
            }
        }
        );
        jPanel1.add(grid2da_gui_SetTransparencyDialog_applyButton);
        grid2da_gui_SetTransparencyDialog_applyButton.setBounds(60, 90, 80, 27);

        grid2da_gui_SetTransparencyDialog_cancelButton.setText("Cancel");
        grid2da_gui_SetTransparencyDialog_cancelButton.setName("grid2da_gui_SetTransparencyDialog_cancelButton");        
        grid2da_gui_SetTransparencyDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()  {
            public void actionPerformed(ActionEvent evt)  {
                closeDialog();
            }
        }
        );
        jPanel1.add(grid2da_gui_SetTransparencyDialog_cancelButton);
        grid2da_gui_SetTransparencyDialog_cancelButton.setBounds(150, 90, 90, 27);
        
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
        pack();    
    }

    /**
     * No value is committed here because sliderHandler has already applied each change as it
     * happened.
     */
    private void jButtonOKActionPerformed(ActionEvent evt)  {

        closeDialog();
    }

    /**
     * Converts the 0 to 100 slider position into a 0.0 to 1.0 fraction, for example 40 becomes
     * 0.4f, and routes it by _mode.
     */
    private void sliderHandler(javax.swing.event.ChangeEvent evt)  {
        
        // Exceptions from the controller are printed rather than thrown, so a failed update leaves
        // the slider usable.
        try  {
            
            switch(_mode){
                case WIREFRAME_MODE:
                    _bgc.setWireFrameGridTransparency(((float)jSlider1.getValue())/100.0f);          
                    break;
                                
                case FILL_MODE:
                    _bgc.setSurfaceGridTransparency(((float)jSlider1.getValue())/100.0f);          
                    break;
                    
                // wireframe and fill together
                case 2:
                    _bgc.setWireFrameGridTransparency(((float)jSlider1.getValue())/100.0f);          
                    _bgc.setSurfaceGridTransparency(((float)jSlider1.getValue())/100.0f);          
                    break;    
                    
            }
        }
        catch (Exception e) { e.printStackTrace();}
    }
        
    private void closeDialog(WindowEvent evt)  {

        setVisible(false);
        dispose();
    }
        
    /**
     * Stores the mode and both starting values, shows the dialog, then moves the slider to the
     * value for the chosen mode.
     */
    public void show(int mode, float wireFrameTransparency, float fillTransparency){
    
        _mode                   = mode;
        _wireFrameTransparency  = wireFrameTransparency;
        _fillTransparency       = fillTransparency;
        
        show();
        
        // The float is cast to int by truncation, for example 37.9f becomes 37; mode 2 takes the
        // fill value.
        switch(_mode){
                
            case WIREFRAME_MODE:
                jSlider1.setValue((int)wireFrameTransparency);
                break;
                
            case FILL_MODE:
                jSlider1.setValue((int)fillTransparency);
                
                break;
            case 2:
                jSlider1.setValue((int)fillTransparency);
                break;
            default:
                jSlider1.setValue(0);
        }   
    }
    
        /**
         * Shared by both buttons: hides the dialog and releases its native resources, so this
         * instance should not be shown again.
         */
        public void closeDialog()  {

        setVisible(false);
        dispose();
    }

    
    public static void main(String args[])  {
    }
}
