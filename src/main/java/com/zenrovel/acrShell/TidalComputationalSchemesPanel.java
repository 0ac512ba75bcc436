/*
 * Shows a "Computational Schemes" row whose ">>" button opens the tidal computational schemes
 * dialog, together with an optional help text and a notice for the express edition. Each time the
 * panel is attached or its hierarchy changes, it walks up its containers to the nearest Dialog.
 * From that dialog's name it decides whether it sits inside a wizard, and shows the help text only
 * in that case. The schemes dialog is created on the first click and reused afterwards, and it is
 * registered as the shell bean's current dialog every time before it is shown.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

//---------------------------------------------------------
public class TidalComputationalSchemesPanel extends acrGuiPanel {
    //--------------------------------------------------------------------
    private Dialog _parent;
    
    /**
     * Set by showHideElements to true when the enclosing dialog's trimmed, lowercased name starts
     * with "ans" or "por".
     */
    private boolean _isWizard;
    
    private JPanel jPanel1;
    private JPanel jPanel17;
    private JLabel jLabel4;

    private JPanel jPanel2;
    
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JButton jButton1;
    
    private JLabel jLabelSetUpTidalComputationalSchemes;
    
    private JPanel textPanel;
    private JTextArea jTextArea1;

    /**
     * Created lazily on the first ">>" click and then kept. Because the dialog's selectScheme runs
     * only in its constructor, later openings show whatever selection was left from the previous
     * one.
     */
    private TidalComputationalSchemesDialog _tidalComputationalSchemesDialog;
    
    private acrShell _shell;
    private VisualizerBean _vBean;
    private JLabel expressLabel;
  
    //----------------
    // Constructor
    //----------------
    public TidalComputationalSchemesPanel(acrShell shell, ShellBean shellBean, VisualizerBean vBean) {
        super(shellBean);
        _shell = shell;
        this._vBean = vBean;
        _parent = null;
        initComponents();

		// The express notice is created in initComponents, so its visibility can only be set
		// afterwards; it is shown only when Main.isExpress() is true.
		expressLabel.setVisible(Main.isExpress());
    }
    
    //---------------------------------------------
    // Looks up the parent of this panel and
    //   stores the it. At the same time, it
    //   does the visual adjustments accordingly.
    //---------------------------------------------
    private void findParentFrame(){
        // The parent chain is followed upward and stops at the first Dialog. _parent is not
        // cleared before the walk, so if no Dialog is found it keeps its earlier value, which is
        // null until one has been found. An exception during the walk resets it to null.
        try {
            Container temp = getParent();
            while (null != temp) {
                if (temp instanceof Dialog) {
                    _parent = (Dialog) temp;
                    break;
                }
                temp = temp.getParent();
            }
        }
        catch (Exception e) {
            _parent = null;
        }
        
        // showHideElements dereferences _parent, so it runs only once a dialog has been found.
        if (null != _parent) {
            showHideElements();
        }
    }
    
    //-------------------------------------------------------------------
    // This method performs the visual adjustments that take place
    //   on the spot.
    //-------------------------------------------------------------------
    private void showHideElements(){
        // Example: a parent named "  PORTS " becomes "ports", which starts with "por", so the
        // panel counts as being in a wizard and the help text is shown. A parent named "Settings"
        // hides the text.
        String parentName = _parent.getName();
        parentName = parentName.trim();
        parentName = parentName.toLowerCase();
        
        boolean isWizard = parentName.startsWith("ans")
        || parentName.startsWith("por");
        
        _isWizard = isWizard;
        textPanel.setVisible(isWizard);
    }
    
    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel17 = new JPanel();
        jLabel4 = new JLabel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jLabelSetUpTidalComputationalSchemes = new JLabel();
        jPanel5 = new JPanel();
        jButton1 = new JButton();
        textPanel = new JPanel();
        jTextArea1 = new JTextArea();
        expressLabel = new JLabel();
        
        setName("Chemreac");
        // Both the ancestor-added and hierarchy-changed events rerun the parent lookup. A
        // hierarchy event fires on many kinds of change, so the lookup can run several times; each
        // run simply recomputes the same visibility.
        addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                formAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });
        
        addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                formHierarchyChanged(e);
            }
        });
        
        // The outer panel is placed at NORTH, so it keeps its preferred height instead of
        // stretching to fill the available space.
        setLayout(new BorderLayout());
        
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.setLayout(new BorderLayout());
        
        jPanel17.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints1;
        
        jLabel4.setText("Tidal schemes");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(10, 0, 10, 0);
        jPanel17.add(jLabel4, gridBagConstraints1);
        
        jPanel1.add(jPanel17, BorderLayout.NORTH);
        
        jPanel2.setLayout(new GridBagLayout());
        
        jPanel3.setLayout(new BorderLayout());
        
        jPanel4.setLayout(new GridBagLayout());
        
        jLabelSetUpTidalComputationalSchemes.setText("Computational Schemes");
        // The label's height is fixed at 25 pixels, and its width may range from 241 to 281
        // pixels.
        jLabelSetUpTidalComputationalSchemes.setMaximumSize(new Dimension(281, 25));
        jLabelSetUpTidalComputationalSchemes.setMinimumSize(new Dimension(241, 25));
        jLabelSetUpTidalComputationalSchemes.setPreferredSize(new Dimension(241, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 4, 2, 4);
        jPanel4.add(jLabelSetUpTidalComputationalSchemes, gridBagConstraints1);
        
        jPanel3.add(jPanel4, BorderLayout.WEST);
        
        jPanel5.setLayout(new GridBagLayout());
        
        jButton1.setText(">>");
        jButton1.setMaximumSize(new Dimension(55, 25));
        jButton1.setMinimumSize(new Dimension(47, 25));
        jButton1.setName("jButton1");
        jButton1.setPreferredSize(new Dimension(50, 25));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 0, 2, 0);
        jPanel5.add(jButton1, gridBagConstraints1);
        
        jPanel3.add(jPanel5, BorderLayout.EAST);
        
        // Rows inside jPanel2 are set by gridy rather than insertion order: the scheme row is row
        // 0, the express notice row 1 and the help text row 2.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(1, 5, 1, 5);
        jPanel2.add(jPanel3, gridBagConstraints1);
        
        textPanel.setOpaque(false);
        textPanel.setLayout(new BorderLayout());
        
        jTextArea1.setBackground(new Color(204, 204, 204));
        // The help text is read-only and wraps at word boundaries within the panel's width.
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new Font("Dialog", Font.BOLD, 11));
        jTextArea1.setLineWrap(true);
        jTextArea1.setText("Click on the '>>' button of the option that you like to define the REACTION with. Note that you will need to specify one and only one of these commands in order to activate the chemical reaction option.");
        jTextArea1.setWrapStyleWord(true);
        textPanel.add(jTextArea1, BorderLayout.CENTER);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(8, 5, 1, 5);
        jPanel2.add(textPanel, gridBagConstraints1);

        expressLabel.setFont(new java.awt.Font("Dialog",java.awt.Font.BOLD,10));
        expressLabel.setText("<html><font face=arial color=black, size=1>The grayed-out options are advanced features<br>that are not available for TIDAL Express.</font></html>");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        jPanel2.add(expressLabel, gridBagConstraints1);

        
        jPanel1.add(jPanel2, BorderLayout.CENTER);
        
        add(jPanel1, BorderLayout.NORTH);
    }

    private void formHierarchyChanged(HierarchyEvent e) {
        this.findParentFrame();
    }

    private void formAncestorAdded(javax.swing.event.AncestorEvent evt) {
        this.findParentFrame();
    }
    
    //-------------------------------------------
    // Launch the computational schemes dialog.
    //-------------------------------------------
    private void jButton1ActionPerformed(ActionEvent evt) {
        // Because the dialog is built non-modal, this handler returns as soon as the dialog is
        // shown.
        if (null == _tidalComputationalSchemesDialog){
        	_tidalComputationalSchemesDialog = new TidalComputationalSchemesDialog(_shell, _bean, _vBean, false);
        }
        
        // A failure to register the current dialog is only printed; setRegions and show still run
        // afterwards.
        try {
            _bean.setCurrentDialog(_tidalComputationalSchemesDialog);
        } catch (Exception ex){
            ex.printStackTrace();
        }
        _tidalComputationalSchemesDialog.setRegions();
        _tidalComputationalSchemesDialog.show();
        
    }
    
    
}
