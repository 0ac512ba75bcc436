/*
 * Builds the "NATURE OF FLOW" settings panel, with rows for turbulence, radiation and soot plus an
 * "Advanced ..." button, each opening a dialog that is given the shared shell, shell bean and
 * visualizer bean. The constructor lays out the widgets and, when Main.isExpress() is true, grays
 * out the radiation and soot rows and shows a notice. Whenever the panel gains an ancestor or its
 * hierarchy changes, it walks up its containers to the nearest java.awt.Dialog. That dialog's name
 * decides wizard mode, which hides rows according to Main flags. The turbulence, radiation and
 * soot dialogs are created on first click and reused, while the advanced dialog is rebuilt on
 * every click.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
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

public class NatureOfFlowPanel extends acrGuiPanel {

    /**
     * Collaborators given to the constructor and handed unchanged to every dialog this panel
     * opens.
     */
    private VisualizerBean      _vBean;
    private ShellBean           _bean;
    private acrShell            _shell;
    
    /**
     * Replaced by a new instance on each advanced-button click; the previous reference is simply
     * overwritten.
     */
    private NatureOfFlowPanel_Advanced _nofAdvanced;
    /**
     * Null until the matching ">>" button is first clicked, after which the same instance is shown
     * again on later clicks.
     */
    private TurbulentFlowDialog _turbulentFlowDialog;
    private RadiationDialog     _radiationDialog;
    private SootDialog          _sootDialog;
    
    
    /**
     * Nearest java.awt.Dialog above this panel, or null. A later search that finds no dialog
     * leaves the previous value in place; only an exception resets it to null.
     */
    private java.awt.Dialog     _parent;
    /**
     * Stays false until showHideElements runs, so an advanced dialog opened before a parent dialog
     * is found receives false.
     */
    private boolean             _isWizard;

    
    /** Creates new form NatureOfFlowPanel */
    public NatureOfFlowPanel (acrShell shell, ShellBean bean, VisualizerBean vBean) {
        
        _shell = shell;
        _bean = bean;
        _vBean = vBean;   
        _parent = null;
        
        _nofAdvanced = null;
        _isWizard = false;

        // Must run before the Express checks below, because the labels and buttons they touch are
        // created here.
        initComponents ();
        
        // Express mode disables only radiation and soot; the turbulence row and the advanced
        // button stay enabled.
        radiationLabel.setEnabled(!Main.isExpress());
        radiationButton.setEnabled(!Main.isExpress());
        sootLabel.setEnabled(!Main.isExpress());
        sootButton.setEnabled(!Main.isExpress());
        
        // The notice sits in grid row 2 of centerPanel and explains the grayed-out rows, so it is
        // shown only in Express mode.
        expressLabel.setVisible(Main.isExpress());
      
    }

    private void advancedButtonActionPerformed(java.awt.event.ActionEvent evt)
    {                                                   
        // Passes the current _isWizard value, so the new dialog reflects whatever the most recent
        // parent search decided.
        _nofAdvanced = new NatureOfFlowPanel_Advanced(_shell,
                    false,_shell,_bean,_vBean, _isWizard);        
        
        _nofAdvanced.show();
    }                                                  

    /**
     * Called by the ancestor listener registered in initComponents.
     */
    private void formAncestorAdded(javax.swing.event.AncestorEvent evt)
    {                                   
        findParentFrame();
    }                                  

    /**
     * Checks this panel's own parent first and then each ancestor in turn. For example, with this
     * panel inside a JPanel inside a Dialog, the loop tests the JPanel, moves up, and stops at the
     * Dialog.
     */
    private void findParentFrame()
    {
        try {
            Container tmpCnt = this.getParent();
            
            // The loop ends either at the first Dialog or when getParent returns null at the top
            // of the tree.
            while (null != tmpCnt) {
                if (tmpCnt instanceof java.awt.Dialog) {
                    _parent = (java.awt.Dialog) tmpCnt;
                    break;
                } 
                tmpCnt = tmpCnt.getParent();
            }
            
        } catch (Exception e)  {
            _parent = null;
        }
        
        // Visibility is adjusted only once a dialog has been found; a panel hosted in some other
        // window keeps its construction-time layout.
        if (null != _parent) {
            showHideElements();
        }            
    }
    
    private void showHideElements() {
        String tmp;

        // The name is trimmed and lower-cased before the prefix test. For example, " ANSWER_Setup
        // " becomes "answer_setup", which starts with "ans", so wizard mode is on.
        tmp = _parent.getName().trim().toLowerCase();
        _isWizard =  (tmp.startsWith("ans") || tmp.startsWith("por"));

        // The default-values hint is the only element whose visibility is set both ways here. The
        // calls below only ever hide, and nothing in this class shows those rows again.
        textPanel.setVisible(_isWizard);
        
        // In a wizard without turbulence, the whole turbulence row (label and ">>" button) is
        // removed.
        if (_isWizard && !Main.isTurbulent())   {
            jLabel18.setVisible(false); //Turbulence
            jButton18.setVisible(false);
        }
        // In a wizard without hot flow, both the radiation and soot rows are removed, whether or
        // not Express mode already disabled them.
        if (_isWizard && !Main.isHotFlowEnabled())  {
            radiationButton.setVisible(false);
            radiationLabel.setVisible(false);
            sootLabel.setVisible(false);
            sootButton.setVisible(false);
        }
        
        // The advanced button and its hint are hidden together, and only in a wizard with uniform
        // density and solid conjugate heat transfer off.
        if (_isWizard && Main.isUniformDensity() && !Main.isSolidConjugateHTEnabled()) {
            advancedButton.setVisible(false);
            textPanel2.setVisible(false);
        }
    }
    
    /**
     * Fired by the hierarchy listener, so the parent search and the wizard decision can run many
     * times as the panel is re-parented.
     */
    private void formHierarchyChanged(HierarchyEvent evt)
    {
        findParentFrame();
    }

    private void sootButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Lazy creation: the first click builds the dialog, and later clicks call show on the same
        // object.
        if (_sootDialog == null) {     
            _sootDialog = new SootDialog(_shell, _bean,_vBean,false);
        }
        _sootDialog.show();
    }

    private void radiationButtonActionPerformed(java.awt.event.ActionEvent evt)
    { 
        if (_radiationDialog == null) {
            _radiationDialog = new RadiationDialog(_shell, _bean,_vBean,false);
            
        }
        _radiationDialog.show();       
        
   
    }
    
    private void jButton18ActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The ">>" button in row 0 opens the turbulence dialog.
        if (_turbulentFlowDialog == null) { 	
            _turbulentFlowDialog = new TurbulentFlowDialog(_shell, _bean,_vBean,false);
        }
        _turbulentFlowDialog.show();
    }  
    


  /**
   * Builds this panel with a BorderLayout: jPanel1 (title plus centerPanel) goes north and jPanel2
   * (advanced button) goes in the center. centerPanel's grid rows are 0 for turbulence and
   * radiation, 1 for soot, 2 for the Express notice, 3 for the default-values hint and 4 for the
   * advanced hint.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    java.awt.GridBagConstraints gridBagConstraints;

    jPanel1 = new JPanel();
    centerPanel = new JPanel();
    jPanel16 = new JPanel();
    jPanel17 = new JPanel();
    jLabel18 = new JLabel();
    radiationLabel = new JLabel();
    jPanel18 = new JPanel();
    jButton18 = new JButton();
    radiationButton = new JButton();
    jPanel10 = new JPanel();
    jPanel11 = new JPanel();
    sootLabel = new JLabel();
    jPanel12 = new JPanel();
    sootButton = new JButton();
    textPanel = new JPanel();
    jTextArea1 = new JTextArea();
    textPanel2 = new JPanel();
    jTextArea2 = new JTextArea();
    expressLabel = new JLabel();
    northPanel = new JPanel();
    jLabel2 = new JLabel();
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    jPanel5 = new JPanel();
    advancedButton = new JButton();

    setLayout(new BorderLayout());

    setName("Natflow");
    // Disables only this container. In Swing that does not disable the child buttons and labels,
    // so they stay clickable.
    setEnabled(false);
    // Only ancestorAdded does work; it starts the parent-dialog search once the panel is attached
    // to a hierarchy.
    addAncestorListener(new AncestorListener() {
      public void ancestorAdded(AncestorEvent evt) {
        formAncestorAdded(evt);
      }
      public void ancestorRemoved(AncestorEvent evt) {
      }
      public void ancestorMoved(AncestorEvent evt) {
      }
    });

    addHierarchyListener(new HierarchyListener() {
      public void hierarchyChanged(HierarchyEvent evt) {
        formHierarchyChanged(evt);
      }
    });

    jPanel1.setLayout(new BorderLayout());

    jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    centerPanel.setLayout(new GridBagLayout());

    jPanel16.setLayout(new BorderLayout());

    jPanel17.setLayout(new GridBagLayout());

    jLabel18.setText("Turbulence");
    // Every label gets the same 241-pixel preferred width, so the soot label in a separate panel
    // lines up with the labels above it.
    jLabel18.setMaximumSize(new Dimension(281, 25));
    jLabel18.setMinimumSize(new Dimension(241, 25));
    jLabel18.setPreferredSize(new Dimension(241, 25));
    // With gridx and gridy left at their defaults, the turbulence label lands in the first cell.
    // Radiation uses gridy 2, and the empty row 1 collapses to zero height.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 4);
    jPanel17.add(jLabel18, gridBagConstraints);

    radiationLabel.setText("Radiation");
    radiationLabel.setMaximumSize(new Dimension(281, 25));
    radiationLabel.setMinimumSize(new Dimension(241, 25));
    radiationLabel.setPreferredSize(new Dimension(241, 25));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 4);
    jPanel17.add(radiationLabel, gridBagConstraints);

    // Labels go west and buttons east inside jPanel16, so the ">>" buttons stay at the right edge
    // as the row widens.
    jPanel16.add(jPanel17, BorderLayout.WEST);

    jPanel18.setLayout(new GridBagLayout());

    jButton18.setText(">>");
    jButton18.setPreferredSize(new Dimension(50, 25));
    jButton18.setMaximumSize(new Dimension(55, 25));
    jButton18.setName("jButton18");
    jButton18.setMinimumSize(new Dimension(47, 25));
    jButton18.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButton18ActionPerformed(evt);
      }
    });

    // The buttons use the same row numbers (0 and 2) and the same 25-pixel height and 2-pixel
    // vertical insets as the labels, so each button lines up with its label across the two panels.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(2, 0, 2, 0);
    jPanel18.add(jButton18, gridBagConstraints);

    radiationButton.setText(">>");
    radiationButton.setPreferredSize(new Dimension(50, 25));
    radiationButton.setMaximumSize(new Dimension(55, 25));
    radiationButton.setName("radiationButton");
    radiationButton.setMinimumSize(new Dimension(47, 25));
    radiationButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        radiationButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(2, 0, 2, 0);
    jPanel18.add(radiationButton, gridBagConstraints);

    jPanel16.add(jPanel18, BorderLayout.EAST);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(1, 5, 1, 5);
    // Fills horizontally so the turbulence/radiation block and the soot block below share the same
    // width.
    centerPanel.add(jPanel16, gridBagConstraints);

    jPanel10.setLayout(new BorderLayout());

    jPanel11.setLayout(new GridBagLayout());

    sootLabel.setText("Soot");
    sootLabel.setMaximumSize(new Dimension(281, 25));
    sootLabel.setMinimumSize(new Dimension(241, 25));
    sootLabel.setPreferredSize(new Dimension(241, 25));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 4);
    jPanel11.add(sootLabel, gridBagConstraints);

    jPanel10.add(jPanel11, BorderLayout.WEST);

    jPanel12.setLayout(new GridBagLayout());

    sootButton.setText(">>");
    sootButton.setPreferredSize(new Dimension(50, 25));
    sootButton.setMaximumSize(new Dimension(55, 25));
    sootButton.setName("sootButton");
    sootButton.setMinimumSize(new Dimension(47, 25));
    sootButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        sootButtonActionPerformed(evt);
      }
    });

    // Default gridx and gridy suffice because jPanel12 holds only this one button.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(2, 0, 2, 0);
    jPanel12.add(sootButton, gridBagConstraints);

    jPanel10.add(jPanel12, BorderLayout.EAST);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(1, 5, 1, 5);
    centerPanel.add(jPanel10, gridBagConstraints);

    textPanel.setLayout(new BorderLayout());

    // jTextArea1 wraps words at the panel width, and the 10-pixel empty border spaces the hint
    // from the rows above.
    textPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    // The gray background and non-editable state make the text area read as a label.
    jTextArea1.setBackground(new Color(204, 204, 204));
    jTextArea1.setEditable(false);
    jTextArea1.setFont(new Font("Dialog", Font.BOLD, 11));
    jTextArea1.setLineWrap(true);
    jTextArea1.setText("By default, a suitable set of choices and values is automatically selected based on the nature of the problem being solved. Click on the '>>' button to override the defaults");
    jTextArea1.setWrapStyleWord(true);
    // The outer border is null, so the only visible effect is 5 pixels of padding inside the gray
    // area.
    jTextArea1.setBorder(new CompoundBorder(null, new EmptyBorder(new Insets(5, 5, 5, 5))));
    textPanel.add(jTextArea1, BorderLayout.CENTER);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // Placed in row 3, below the Express notice, and visible only in wizard mode.
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    centerPanel.add(textPanel, gridBagConstraints);

    textPanel2.setLayout(new BorderLayout());

    textPanel2.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    // Styled the same way as jTextArea1 so both hints look alike.
    jTextArea2.setBackground(new Color(204, 204, 204));
    jTextArea2.setEditable(false);
    jTextArea2.setFont(new Font("Dialog", Font.BOLD, 11));
    jTextArea2.setLineWrap(true);
    jTextArea2.setText("Click on the 'Advanced' button to see further 'Nature of Flow' options.");
    jTextArea2.setWrapStyleWord(true);
    jTextArea2.setBorder(new CompoundBorder(null, new EmptyBorder(new Insets(5, 5, 5, 5))));
    textPanel2.add(jTextArea2, BorderLayout.CENTER);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    // Row 4 places the advanced hint last; it hides along with advancedButton.
    centerPanel.add(textPanel2, gridBagConstraints);

    expressLabel.setFont(new Font("Dialog", Font.BOLD, 10));
    // The HTML markup lets the JLabel break the notice onto two lines.
    expressLabel.setText("<html><font face=arial color=black, size=1>The grayed-out options are advanced features<br>that are not available for ANSWER Express.</font></html>");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
    centerPanel.add(expressLabel, gridBagConstraints);

    jPanel1.add(centerPanel, BorderLayout.CENTER);

    northPanel.setLayout(new GridBagLayout());

    jLabel2.setText("NATURE OF FLOW");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(10, 0, 10, 0);
    northPanel.add(jLabel2, gridBagConstraints);

    jPanel1.add(northPanel, BorderLayout.NORTH);

    // In the NORTH slot jPanel1 keeps its preferred height, and any extra vertical space goes to
    // jPanel2 in the center.
    add(jPanel1, BorderLayout.NORTH);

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

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    // The 20-pixel side and bottom insets keep the button clear of the panel edges.
    gridBagConstraints.insets = new java.awt.Insets(5, 20, 20, 20);
    jPanel5.add(advancedButton, gridBagConstraints);

    jPanel3.add(jPanel5, BorderLayout.NORTH);

    // The EAST slot in jPanel2 and the NORTH slot in jPanel3 together pin the advanced button to
    // the upper right.
    jPanel2.add(jPanel3, BorderLayout.EAST);

    add(jPanel2, BorderLayout.CENTER);

  }//GEN-END:initComponents

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton advancedButton;
  private JPanel centerPanel;
  private JLabel expressLabel;
  /**
   * The turbulence ">>" button, hidden in a wizard when turbulence is off.
   */
  private JButton jButton18;
  /**
   * The turbulence label, hidden together with jButton18.
   */
  private JLabel jLabel18;
  private JLabel jLabel2;
  private JPanel jPanel1;
  private JPanel jPanel10;
  private JPanel jPanel11;
  private JPanel jPanel12;
  private JPanel jPanel16;
  private JPanel jPanel17;
  private JPanel jPanel18;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel5;
  private JTextArea jTextArea1;
  private JTextArea jTextArea2;
  private JPanel northPanel;
  private JButton radiationButton;
  private JLabel radiationLabel;
  private JButton sootButton;
  private JLabel sootLabel;
  /**
   * Holds jTextArea1; its visibility follows _isWizard.
   */
  private JPanel textPanel;
  /**
   * Holds jTextArea2; it is hidden whenever advancedButton is hidden.
   */
  private JPanel textPanel2;
  // End of variables declaration//GEN-END:variables

}
