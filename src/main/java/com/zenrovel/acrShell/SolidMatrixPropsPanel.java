/*
 * Builds a Swing panel of solid matrix property groups (density, porosity, hydraulic, transport,
 * thermal), each with a '>>' button that opens its own dialog, plus an 'Advanced ...' button. The
 * three objects given to the constructor are stored unchanged and handed to every dialog the panel
 * opens. When the panel enters a container tree, two listeners search upward for the nearest
 * Dialog. That dialog's name decides whether the help text is shown and which _isWizard value goes
 * to the advanced dialog. initComponents runs once from the constructor and wires all handlers, so
 * no handler can fire before the fields are set.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Apart from the three collaborator references, the only mutable state is _parent and _isWizard.
 * The ancestor search writes both; showHideElements and the advanced button handler read them.
 */
public class SolidMatrixPropsPanel extends acrGuiPanel {
    /**
     * These three references are assigned only in the constructor and never read here except to
     * forward them, in the order _shell, _bean, _vBean, to each dialog constructor below.
     */
    private VisualizerBean _vBean;
    private ShellBean _bean;
    private acrShell _shell;
    /**
     * Nearest Dialog ancestor found by findParentFrame; null until the panel has been seen inside
     * a Dialog, and showHideElements is only reached when it is non-null.
     */
    private Dialog _parent;
    /**
     * True when the enclosing dialog's name starts with 'ans' or 'por'; false until such a dialog
     * is found, and passed to the advanced dialog when that button is clicked.
     */
    private boolean _isWizard;

    /** Creates new form SolidMatrixPropsPanel */
    public SolidMatrixPropsPanel( acrShell 		shell
								, ShellBean 	bean
								, VisualizerBean visualizerBean 
                                ) {
		// Fields are assigned before initComponents so the handlers it wires already have their
		// collaborators. Because _isWizard starts false and a new JPanel is visible by default,
		// the help text shows until a Dialog is detected.
		_shell = shell;
		_bean = bean;
		_vBean = visualizerBean;
        _parent = null;
        _isWizard = false;
		initComponents ();
    }
    
    /**
     * Walks getParent() upward from this panel and keeps the first Dialog it meets, stopping when
     * the parent is null. For example, for panel -> JPanel -> Dialog -> further container, the
     * loop checks the JPanel, then the Dialog, assigns it and breaks without looking higher.
     */
    private void findParentFrame() {
        try {
            Container myParent = getParent();
            while ( null != myParent) {
                if ( myParent instanceof Dialog ) {
                    _parent = (Dialog) myParent;
                    break;
                }
                myParent = myParent.getParent();
            }
        } catch (Exception ex) {
            _parent = null;
        }
        
        // If the walk ends at a null parent without meeting a Dialog, _parent is not touched. A
        // panel once found inside a Dialog therefore keeps using that dialog's name here.
        if(_parent!=null){
        showHideElements();
    }
    }
    
    /**
     * Reads the enclosing dialog's name, trimmed and lower-cased, and tests two prefixes. For
     * example, ' PorWizard ' becomes 'porwizard', matches 'por', and sets _isWizard true with the
     * help text shown. A name such as 'Settings' gives false and hides it. Requires a non-null
     * _parent, which findParentFrame checks before calling.
     */
    private void showHideElements() {
        String txt = _parent.getName().trim().toLowerCase();
        boolean vis = txt.startsWith("ans") || txt.startsWith("por");
        _isWizard = vis;
        // One flag drives both the help text visibility and the value later given to the advanced
        // dialog, so the two stay in step after each call.
        textPanel.setVisible(vis);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All child components are created first, then configured and nested. centerPanel stacks
        // four rows by gridy: 0 density and porosity, 1 hydraulic, 2 transport and thermal, 3 the
        // help text.
        jPanel1 = new JPanel();
        centerPanel = new JPanel();
        jPanel16 = new JPanel();
        jPanel17 = new JPanel();
        jLabel18 = new JLabel();
        radiationLabel = new JLabel();
        jPanel18 = new JPanel();
        PoropropButton = new JButton();
        DensityPropertiesButton = new JButton();
        jPanel10 = new JPanel();
        jPanel11 = new JPanel();
        sootLabel = new JLabel();
        jPanel12 = new JPanel();
        HydraullicPropButton = new JButton();
        textPanel = new JPanel();
        jTextArea1 = new JTextArea();
        jPanel4 = new JPanel();
        jPanel6 = new JPanel();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        jPanel7 = new JPanel();
        TransPropButton = new JButton();
        thermalPropButton = new JButton();
        northPanel = new JPanel();
        jLabel2 = new JLabel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jPanel5 = new JPanel();
        advancedButton = new JButton();

        setLayout(new BorderLayout());

        // This sets the panel's own name; showHideElements reads the name of the enclosing Dialog,
        // not this one.
        setName("Porsmp");
        // In Swing, disabling a container does not disable its children, so the buttons below
        // still respond.
        setEnabled(false);
        // Both this ancestor listener and the hierarchy listener below run findParentFrame, so the
        // search repeats on each attach or hierarchy change. Each run only rewrites _parent and
        // _isWizard, so repeats give the same result for the same tree.
        addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent ancestorEvent) {
            }
            public void ancestorAdded(AncestorEvent ancestorEvent) {
                formAncestorAdded(ancestorEvent);
            }
            public void ancestorRemoved(AncestorEvent ancestorEvent) {
            }
        });
        addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent hierarchyEvent) {
                formHierarchyChanged(hierarchyEvent);
            }
        });

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

        centerPanel.setLayout(new GridBagLayout());

        // Each row group puts its captions and its buttons in separate GridBag panels, WEST and
        // EAST of a BorderLayout, so rows line up only by matching heights. A label is 25 high
        // with insets 2 above and 2 below, and a button is 25 high with 2 and 2, giving 29 pixels
        // per row on both sides.
        jPanel16.setLayout(new BorderLayout());

        jPanel17.setLayout(new GridBagLayout());

        jLabel18.setText("Material Porosity");
        // Labels are held at 241 by 25 preferred and minimum size, so every caption column has the
        // same width across the three row groups and the buttons fall in one column.
        jLabel18.setPreferredSize(new Dimension(241, 25));
        jLabel18.setMinimumSize(new Dimension(241, 25));
        jLabel18.setMaximumSize(new Dimension(281, 25));
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        gridBagConstraints14.insets = new Insets(2, 4, 2, 4);
        jPanel17.add(jLabel18, gridBagConstraints14);

        // radiationLabel carries the density caption at gridy 0, matching DensityPropertiesButton
        // at gridy 0 in jPanel18. Swapping either gridy would put a caption beside the wrong
        // button.
        radiationLabel.setText("Material Density");
        radiationLabel.setPreferredSize(new Dimension(241, 25));
        radiationLabel.setMinimumSize(new Dimension(241, 25));
        radiationLabel.setMaximumSize(new Dimension(281, 25));
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.anchor = GridBagConstraints.WEST;
        gridBagConstraints15.insets = new Insets(2, 4, 2, 4);
        jPanel17.add(radiationLabel, gridBagConstraints15);

        jPanel16.add(jPanel17, BorderLayout.WEST);

        jPanel18.setLayout(new GridBagLayout());

        PoropropButton.setText(">>");
        // Every '>>' button has preferred width 50, bounded by 47 and 55, and height 25 to match
        // the 25-pixel label rows.
        PoropropButton.setPreferredSize(new Dimension(50, 25));
        PoropropButton.setMaximumSize(new Dimension(55, 25));
        PoropropButton.setName("PoropropButton");
        PoropropButton.setMinimumSize(new Dimension(47, 25));
        PoropropButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PoropropButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.anchor = GridBagConstraints.EAST;
        gridBagConstraints18.insets = new Insets(2, 0, 2, 0);
        jPanel18.add(PoropropButton, gridBagConstraints18);

        DensityPropertiesButton.setText(">>");
        DensityPropertiesButton.setPreferredSize(new Dimension(50, 25));
        DensityPropertiesButton.setMaximumSize(new Dimension(55, 25));
        DensityPropertiesButton.setName("DensityPropertiesButton");
        DensityPropertiesButton.setMinimumSize(new Dimension(47, 25));
        DensityPropertiesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DensityPropertiesButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.anchor = GridBagConstraints.EAST;
        gridBagConstraints19.insets = new Insets(2, 0, 2, 0);
        jPanel18.add(DensityPropertiesButton, gridBagConstraints19);

        jPanel16.add(jPanel18, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 0;
        gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints37.insets = new Insets(1, 5, 1, 5);
        centerPanel.add(jPanel16, gridBagConstraints37);

        jPanel10.setLayout(new BorderLayout());

        jPanel11.setLayout(new GridBagLayout());

        // sootLabel carries the hydraulic caption. jPanel11 and jPanel12 each hold a single
        // component, so default constraints place it in their only cell.
        sootLabel.setText("Hydraulic Properties");
        sootLabel.setMaximumSize(new Dimension(281, 25));
        sootLabel.setMinimumSize(new Dimension(241, 25));
        sootLabel.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 4, 2, 4);
        jPanel11.add(sootLabel, gridBagConstraints2);

        jPanel10.add(jPanel11, BorderLayout.WEST);

        jPanel12.setLayout(new GridBagLayout());

        HydraullicPropButton.setText(">>");
        HydraullicPropButton.setPreferredSize(new Dimension(50, 25));
        HydraullicPropButton.setMaximumSize(new Dimension(55, 25));
        HydraullicPropButton.setName("HydraullicPropButton");
        HydraullicPropButton.setMinimumSize(new Dimension(47, 25));
        HydraullicPropButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HydraullicPropButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.anchor = GridBagConstraints.EAST;
        gridBagConstraints16.insets = new Insets(2, 0, 2, 0);
        jPanel12.add(HydraullicPropButton, gridBagConstraints16);

        jPanel10.add(jPanel12, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 0;
        gridBagConstraints38.gridy = 1;
        gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints38.insets = new Insets(1, 5, 1, 5);
        centerPanel.add(jPanel10, gridBagConstraints38);

        textPanel.setLayout(new BorderLayout());

        textPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        // The help text is read-only, on a grey background, in bold 11-point Dialog font, and
        // wraps at word boundaries. Its visibility is switched later by showHideElements.
        jTextArea1.setBackground(new Color(204, 204, 204));
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new Font("Dialog", Font.BOLD, 11));
        jTextArea1.setLineWrap(true);
        jTextArea1.setText("By default, a suitable set of choices and values is automatically selected based on the nature of the problem being solved. Click on the \'>>\' button to override the defaults\n\nClick on the \'Advanced\' button to see further \'Nature of Flow\' options.");
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setBorder(new CompoundBorder(null, new EmptyBorder(new Insets(5, 5, 5, 5))));
        textPanel.add(jTextArea1, BorderLayout.CENTER);

        // Row 3 with BOTH fill, so the wrapped text takes the full width of the column formed by
        // the property rows above it.
        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 0;
        gridBagConstraints47.gridy = 3;
        gridBagConstraints47.fill = GridBagConstraints.BOTH;
        centerPanel.add(textPanel, gridBagConstraints47);

        jPanel4.setLayout(new BorderLayout());

        jPanel6.setLayout(new GridBagLayout());

        jLabel1.setText("Transport Properties");
        jLabel1.setMaximumSize(new Dimension(281, 25));
        jLabel1.setMinimumSize(new Dimension(241, 25));
        jLabel1.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.fill = GridBagConstraints.BOTH;
        gridBagConstraints24.anchor = GridBagConstraints.WEST;
        gridBagConstraints24.insets = new Insets(2, 4, 2, 4);
        jPanel6.add(jLabel1, gridBagConstraints24);

        jLabel3.setText("Thermal Properties");
        jLabel3.setMaximumSize(new Dimension(281, 25));
        jLabel3.setMinimumSize(new Dimension(241, 25));
        jLabel3.setPreferredSize(new Dimension(241, 25));
        // Thermal sits at gridy 2 while gridy 1 stays empty. GridBagLayout gives an empty row no
        // height, so the two captions stack directly. thermalPropButton also uses gridy 2, which
        // keeps the button column aligned with the captions.
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(2, 4, 2, 4);
        jPanel6.add(jLabel3, gridBagConstraints4);

        jPanel4.add(jPanel6, BorderLayout.WEST);

        jPanel7.setLayout(new GridBagLayout());

        TransPropButton.setText(">>");
        TransPropButton.setPreferredSize(new Dimension(50, 25));
        TransPropButton.setMaximumSize(new Dimension(55, 25));
        TransPropButton.setName("TransPropButton");
        TransPropButton.setMinimumSize(new Dimension(47, 25));
        TransPropButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TransPropButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.anchor = GridBagConstraints.EAST;
        gridBagConstraints20.insets = new Insets(2, 0, 2, 0);
        jPanel7.add(TransPropButton, gridBagConstraints20);

        thermalPropButton.setText(">>");
        thermalPropButton.setPreferredSize(new Dimension(50, 25));
        thermalPropButton.setMaximumSize(new Dimension(55, 25));
        thermalPropButton.setName("thermalPropButton");
        thermalPropButton.setMinimumSize(new Dimension(47, 25));
        thermalPropButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                thermalPropButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.anchor = GridBagConstraints.EAST;
        gridBagConstraints8.insets = new Insets(2, 0, 2, 0);
        jPanel7.add(thermalPropButton, gridBagConstraints8);

        jPanel4.add(jPanel7, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 2;
        gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints39.insets = new Insets(1, 5, 1, 5);
        centerPanel.add(jPanel4, gridBagConstraints39);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        jPanel1.add(centerPanel, gridBagConstraints6);

        northPanel.setLayout(new GridBagLayout());

        jLabel2.setText("SOLID MATRIX PROPERTIES");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.insets = new Insets(10, 0, 10, 0);
        northPanel.add(jLabel2, gridBagConstraints7);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(northPanel, gridBagConstraints10);

        // The heading and property rows fill the centre of the panel, and the strip added to SOUTH
        // below holds only the advanced button.
        add(jPanel1, BorderLayout.CENTER);

        jPanel2.setLayout(new BorderLayout());

        jPanel3.setLayout(new BorderLayout());

        jPanel5.setLayout(new GridBagLayout());

        advancedButton.setText("Advanced ...");
        advancedButton.setName("advancedButton");
        advancedButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                advancedButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        // Nesting EAST then NORTH puts the advanced button at the top right of the bottom strip,
        // with 20 pixels to its left, right and below.
        gridBagConstraints12.insets = new Insets(5, 20, 20, 20);
        jPanel5.add(advancedButton, gridBagConstraints12);

        jPanel3.add(jPanel5, BorderLayout.NORTH);

        jPanel2.add(jPanel3, BorderLayout.EAST);

        add(jPanel2, BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Each '>>' handler follows the same sequence. It builds its dialog from the three stored
     * collaborators and true, calls show(), then calls dispose2() on that same instance.
     */
    private void thermalPropButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_thermalPropButtonActionPerformed

        ThermalPropertiesDialog v = new ThermalPropertiesDialog( _shell, _bean, _vBean, true );
        v.show();
        v.dispose2();
    }//GEN-LAST:event_thermalPropButtonActionPerformed

    private void TransPropButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_TransPropButtonActionPerformed

        TransportPropertiesDialog v = new TransportPropertiesDialog( _shell, _bean, _vBean, true );
        v.show();
        v.dispose2();
}//GEN-LAST:event_TransPropButtonActionPerformed

    private void HydraullicPropButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_HydraullicPropButtonActionPerformed

        HydraulicPropertiesDialog h= new HydraulicPropertiesDialog( _shell, _bean, _vBean, true ) ;
        h.show();
        h.dispose2();
}//GEN-LAST:event_HydraullicPropButtonActionPerformed

    private void DensityPropertiesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DensityPropertiesButtonActionPerformed

        DensityPropertiesDialog d= new DensityPropertiesDialog( _shell, _bean, _vBean, true ) ;
        d.show();
        d.dispose2();
}//GEN-LAST:event_DensityPropertiesButtonActionPerformed

    private void PoropropButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PoropropButtonActionPerformed

        PorosityPropertiesDialog v = new PorosityPropertiesDialog( _shell, _bean, _vBean, true );
        v.show();
        v.dispose2();
}//GEN-LAST:event_PoropropButtonActionPerformed

    /**
     * Unlike the '>>' handlers, this one also passes _isWizard, so the advanced dialog gets the
     * value from the most recent ancestor search at the time of the click.
     */
    private void advancedButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_advancedButtonActionPerformed

        SolidMatrixPropsPanel_Advanced s = new SolidMatrixPropsPanel_Advanced(_shell,_bean,_vBean,true,_isWizard);
        s.show();
}//GEN-LAST:event_advancedButtonActionPerformed

    /**
     * A hierarchy event fires on changes such as reparenting or a change in showing or
     * displayability, and each one re-runs the Dialog search.
     */
    private void formHierarchyChanged(HierarchyEvent hierarchyEvent) {//GEN-FIRST:event_formHierarchyChanged
        findParentFrame();
}//GEN-LAST:event_formHierarchyChanged

    /**
     * Fires when this panel or one of its ancestors is added to a container, and re-runs the same
     * search.
     */
    private void formAncestorAdded(AncestorEvent ancestorEvent) {//GEN-FIRST:event_formAncestorAdded
        findParentFrame();
    }//GEN-LAST:event_formAncestorAdded


    // Variables declaration//GEN-BEGIN:variables
    private JPanel jPanel17;
    /**
     * Every component field is assigned only in initComponents; of these, textPanel alone is
     * changed afterwards, by showHideElements.
     */
    private JPanel jPanel2;
    private JPanel jPanel12;
    private JLabel jLabel2;
    private JPanel jPanel18;
    private JButton thermalPropButton;
    private JPanel jPanel16;
    private JButton DensityPropertiesButton;
    private JPanel jPanel3;
    private JPanel jPanel11;
    private JButton TransPropButton;
    private JPanel centerPanel;
    private JPanel jPanel1;
    private JPanel jPanel6;
    private JPanel textPanel;
    private JPanel jPanel7;
    private JPanel jPanel5;
    private JLabel jLabel1;
    private JLabel jLabel18;
    private JPanel jPanel10;
    private JTextArea jTextArea1;
    private JPanel jPanel4;
    private JPanel northPanel;
    private JButton HydraullicPropButton;
    private JButton advancedButton;
    private JLabel radiationLabel;
    private JButton PoropropButton;
    private JLabel sootLabel;
    private JLabel jLabel3;
    // End of variables declaration//GEN-END:variables

}
