/*
 * Interprets free-form script commands about thresholds and applies them to the VisualizerBean
 * passed to the constructor; the window itself shows only a centred title label.
 * HandleFreeformScript tests keywords in a fixed order (VISIBLE, INVISIBL, ADD, COLOR or COLOUR,
 * OPACITY) and treats anything else as a new range for one threshold. Integers from the reader are
 * 1-based threshold numbers turned into 0-based indexes, while doubles carry ranges and opacity.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JLabel;

public final class ThresholdDialog extends BaseDialog {
    private JLabel jLabel1;

    public ThresholdDialog(Frame parent, boolean modal, VisualizerBean vBean) {
        super(parent, modal, vBean);
        init();
    }

    public ThresholdDialog(Dialog parent, boolean modal, VisualizerBean vBean) {
        super(parent, modal, vBean);
        init();
    }

    private void init() {
        initComponents();
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        setTitle("Threshold Dialog");
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        jLabel1.setText("Threshold Dialog");
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        getContentPane().add(jLabel1, java.awt.BorderLayout.NORTH);
    }
    /**
     * Picks the target threshold: the last one by default, or the first script integer minus one.
     * The result is clamped at 0, so with no thresholds and no integer, -1 becomes 0, and an
     * integer of 3 gives index 2.
     */
    private int getIndex(FreeFormReader fr) throws AcrException {
        int ind = _vBean.getNumberOfThresholds()-1;
        if(fr.getIntVector().size()>0) {
            ind = fr.getIntVector().get(0)-1;
        }
        ind = Math.max(ind,0);
        return ind;
    }
    @Override
    public void HandleFreeformScript(FreeFormReader fr)throws AcrException {
        int ind = getIndex(fr);
        intVector iv = fr.getIntVector();
        int n = iv.size();
        if(fr.exist8("VISIBLE ")>0) {
            int vis = -1;
            if(n>0) {
                // A script number of 1 or more targets that one threshold. A 0 or no number leaves
                // vis at -1, which selects the overload without an index.
                vis = iv.get(0)-1;
            }
            if(vis>-1) {
                _vBean.setThresholdVisibility(vis, true);
            } else {
                _vBean.setThresholdVisibility(true);
            }
        } else if(fr.exist8("INVISIBL")>0) {
            int vis = -1;
            if(n>0) {
                 vis = iv.get(0)-1;
            }
            if(vis>-1) {
                _vBean.setThresholdVisibility(vis, false);
            } else {
                _vBean.setThresholdVisibility(false);
            }
        } else if(fr.exist("ADD ")>0) {
            // ADD reads two doubles, min then max, and does not use ind.
            float min = (float)fr.getDoubleVector().get(0);
            float max = (float)fr.getDoubleVector().get(1);
            _vBean.addThreshold(min, max);
            System.out.println("Adding threshold: "+ min + " " +max);
        } else if(fr.exist8("COLOR   ")>0 || fr.exist8("COLOUR  ")>0) {
           Color color = null;
		   if(fr.exist("RED ")>0) {
               color = Color.red;
           } else if (fr.exist8("BLUE    ")>0) {
               color = Color.blue;
           } else if (fr.exist8("BLACK   ")>0) {
               color = Color.black;
           } else if (fr.exist8("WHITE   ")>0) {
               color = Color.white;
           } else if (fr.exist8("MAGENTA ")>0) {
               color = Color.magenta;
           } else if (fr.exist8("GRAY    ")>0 || fr.exist8("GREY    ")>0) {
               color = Color.gray;
           } else if (fr.exist8("GREEN   ")>0) {
               color = Color.green;
           } else if (fr.exist8("ORANGE  ")>0) {
               color = Color.orange;
           } else {
               // When no recognised colour word is present, the colour falls back to black.
               color = Color.black;
           }
           _vBean.setThresholdColor(ind, color);
        } else if(fr.exist8("OPACITY ")>0) {
            float value = (float)fr.getDoubleVector().get(0);
            _vBean.setThresholdOpacity(ind,value);
        } else {
            // Any command not matched above is a range update: two doubles, min then max, applied
            // to threshold ind.
            float min = (float)fr.getDoubleVector().get(0);
            float max = (float)fr.getDoubleVector().get(1);
            _vBean.setThreshold(ind,min,max);
        }
    }


}
