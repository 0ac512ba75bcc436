/*
 * Builds a Swing panel for operational control settings: a title, a "Convergence Criteria" row
 * with a ">>" button, a help text block and an "Advanced ..." button. The ">>" button creates one
 * ConvergenceDialog on first use, registers it with the ShellBean as the current dialog, and shows
 * it. The Advanced button likewise creates one OperationalControlsPanel_Advanced on first use and
 * shows it. Whenever the panel gains an ancestor or its hierarchy changes, it finds the nearest
 * enclosing Dialog and shows the help text only if that dialog's name begins with "ans" or "por",
 * ignoring case.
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
import javax.swing.border.EmptyBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
* It may be a child of a wizard dialog, and there has to be a way to identify
* the parent window.  Identify it based on the parent window's name, which 
* for a wizard starts with either "Ans" or "Por"; the help text is only
* shown in that case.
*/
public class OperationalControlPanel extends acrGuiPanel 
{
   /**
    * Handed to both windows this panel opens, and told which dialog is current before the
    * convergence dialog is shown.
    */
   private ShellBean             _bean;
   private acrShell              _shell;
   /**
    * Built on the first ">>" click and reused afterwards, so whatever it holds survives between
    * openings.
    */
   private ConvergenceDialog     _convergenceDialog;
   /**
    * Nearest Dialog ancestor, set by findParentFrame; null until one is found, and reset to null
    * if the search throws.
    */
   private Dialog                _parent;
   /**
    * True when the parent dialog's trimmed, lowercased name starts with "ans" or "por".
    */
   private boolean               _isWizard;
   /**
    * Built on the first Advanced click and reused on later clicks.
    */
   private OperationalControlsPanel_Advanced _soAdvanced;
   private VisualizerBean _vBean;
   
   /** Creates new form OperationalControlPanel */
   public OperationalControlPanel(acrShell s, ShellBean bean, VisualizerBean v_bean) 
   {
      _shell = s;
      _bean = bean;
      _vBean = v_bean; 
      _soAdvanced=null;
      _convergenceDialog=null;
      // initComponents creates textPanel, which showHideElements needs; the listeners registered
      // there only fire once the panel is placed in a container, after this constructor returns.
      initComponents();
   }
   
   /**
    * Walks getParent() upward and stops at the first java.awt.Dialog; a JDialog counts because it
    * extends Dialog. If no Dialog is found, _parent keeps whatever value it had before.
    */
   private void findParentFrame()
   {
      try {
         Container c = getParent();
         while (null!=c) {
            if ( c instanceof Dialog ) {
               _parent = (Dialog) c;
               break;
            }
            c = c.getParent();
         }
      } catch ( Exception e ) {
         _parent = null;
      }
      
      // Visibility changes only once a dialog ancestor is known; until then textPanel keeps the
      // JPanel default of visible.
      if ( _parent != null ) {
         showHideElements();
      }
   }
   
   private void showHideElements() 
   {
      // Example: a window named " PorSetup " becomes "porsetup", which starts with "por", so the
      // help text is shown; a window named "Settings" gives false and hides it.
      String windowName = _parent.getName().trim().toLowerCase();
      _isWizard = windowName.startsWith("ans") || windowName.startsWith("por");
      textPanel.setVisible ( _isWizard );
   }
   
   // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
   private void initComponents()//GEN-BEGIN:initComponents
   {
      jPanel1 = new JPanel();
      northPanel = new JPanel();
      jLabel2 = new JLabel();
      centerPanel = new JPanel();
      jPanel16 = new JPanel();
      jPanel17 = new JPanel();
      jLabel18 = new JLabel();
      jPanel18 = new JPanel();
      jButton4 = new JButton();
      textPanel = new JPanel();
      jTextArea1 = new JTextArea();
      jPanel3 = new JPanel();
      jPanel5 = new JPanel();
      jPanel7 = new JPanel();
      jButton3 = new JButton();

      setLayout(new BorderLayout());

      setName("Opecon");
      // JComponent.setEnabled does not cascade, so the child buttons created below remain enabled.
      setEnabled(false);
      // Both listeners call findParentFrame, so the parent check runs again each time the panel
      // gets an ancestor and on any hierarchy change such as re-parenting.
      addAncestorListener(new AncestorListener() {
         public void ancestorMoved(AncestorEvent evt) {
         }
         public void ancestorAdded(AncestorEvent evt) {
            formAncestorAdded(evt);
         }
         public void ancestorRemoved(AncestorEvent evt) {
         }
      });

      addHierarchyListener(new HierarchyListener() {
         public void hierarchyChanged(HierarchyEvent evt) {
            formHierarchyChanged(evt);
         }
      });

      jPanel1.setLayout(new BorderLayout());

      jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
      jPanel1.setName("Opecon");
      northPanel.setLayout(new GridBagLayout());

      jLabel2.setText("OPERATIONAL CONTROL");
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.insets = new Insets(10, 0, 10, 0);
      northPanel.add(jLabel2, gridBagConstraints1);

      jPanel1.add(northPanel, BorderLayout.NORTH);

      centerPanel.setLayout(new GridBagLayout());

      jPanel16.setLayout(new BorderLayout());

      jPanel17.setLayout(new GridBagLayout());

      jLabel18.setText("Convergence Criteria");
      // GridBagLayout uses the preferred width of 241 when space allows and falls back to the
      // minimum; it ignores the maximum size.
      jLabel18.setMaximumSize(new Dimension(281, 25));
      jLabel18.setMinimumSize(new Dimension(241, 25));
      jLabel18.setPreferredSize(new Dimension(241, 25));
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.anchor = GridBagConstraints.WEST;
      gridBagConstraints2.insets = new Insets(2, 4, 2, 4);
      jPanel17.add(jLabel18, gridBagConstraints2);

      jPanel16.add(jPanel17, BorderLayout.WEST);

      jPanel18.setLayout(new GridBagLayout());

      // The button is sized 50x25 by preference, with 47 as minimum width, so the ">>" text is not
      // clipped when space is tight.
      jButton4.setText(">>");
      jButton4.setPreferredSize(new Dimension(50, 25));
      jButton4.setMaximumSize(new Dimension(55, 25));
      jButton4.setName("jButton4");
      jButton4.setMinimumSize(new Dimension(47, 25));
      jButton4.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton4ActionPerformed(evt);
         }
      });

      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 0;
      gridBagConstraints3.anchor = GridBagConstraints.EAST;
      gridBagConstraints3.insets = new Insets(2, 0, 2, 0);
      jPanel18.add(jButton4, gridBagConstraints3);

      jPanel16.add(jPanel18, BorderLayout.EAST);

      // Row 0 of centerPanel holds the label and button strip, and row 1 holds the help text,
      // which fills both ways so it matches the strip's width.
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 0;
      gridBagConstraints4.gridy = 0;
      gridBagConstraints4.insets = new Insets(1, 5, 1, 5);
      centerPanel.add(jPanel16, gridBagConstraints4);

      textPanel.setLayout(new BorderLayout());

      textPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
      jTextArea1.setBackground(new Color(204, 204, 204));
      jTextArea1.setEditable(false);
      jTextArea1.setFont(new Font("Dialog", Font.BOLD, 11));
      // Line wrap with word wrap lets the long help text break at word boundaries within the width
      // that GridBagLayout gives it.
      jTextArea1.setLineWrap(true);
      jTextArea1.setText("A global convergence criterion is set by default, based on the nature of the problem being solved. Click on the '>>' button to override the default.\n\nClick on the 'Advanced' button to see further Operational Control options such as Matrix Solver Specifications, Integration Scheme, etc.");
      jTextArea1.setWrapStyleWord(true);
      textPanel.add(jTextArea1, BorderLayout.CENTER);

      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 1;
      gridBagConstraints5.fill = GridBagConstraints.BOTH;
      centerPanel.add(textPanel, gridBagConstraints5);

      jPanel1.add(centerPanel, BorderLayout.CENTER);

      // The title, convergence row and help text sit in NORTH at their preferred height; jPanel3
      // in CENTER takes the remaining space.
      add(jPanel1, BorderLayout.NORTH);

      jPanel3.setLayout(new BorderLayout());

      jPanel5.setLayout(new BorderLayout());

      jPanel7.setLayout(new GridBagLayout());

      jButton3.setText("Advanced ...");
      jButton3.setName("jButton3");
      jButton3.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButton3ActionPerformed(evt);
         }
      });

      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.gridx = 0;
      gridBagConstraints6.gridy = 1;
      gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints6.insets = new Insets(5, 20, 20, 20);
      jPanel7.add(jButton3, gridBagConstraints6);

      jPanel5.add(jPanel7, BorderLayout.NORTH);

      // Nesting EAST inside CENTER and then NORTH inside that places the Advanced button in the
      // upper right of the remaining area.
      jPanel3.add(jPanel5, BorderLayout.EAST);

      add(jPanel3, BorderLayout.CENTER);

   }//GEN-END:initComponents

   private void formHierarchyChanged(HierarchyEvent evt)//GEN-FIRST:event_formHierarchyChanged
   {//GEN-HEADEREND:event_formHierarchyChanged
      findParentFrame();
   }//GEN-LAST:event_formHierarchyChanged

   private void formAncestorAdded(AncestorEvent evt)//GEN-FIRST:event_formAncestorAdded
   {//GEN-HEADEREND:event_formAncestorAdded
      findParentFrame();
   }//GEN-LAST:event_formAncestorAdded

   private void jButton3ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton3ActionPerformed
   {//GEN-HEADEREND:event_jButton3ActionPerformed
      // Lazy creation means a single instance is shown on every click; the true flag is passed
      // through to its constructor.
      if(_soAdvanced==null){
      _soAdvanced =new OperationalControlsPanel_Advanced(_shell,_bean,
         _vBean,true);      
      }
      _soAdvanced.show();
     
   }//GEN-LAST:event_jButton3ActionPerformed

   private void jButton4ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton4ActionPerformed
   {//GEN-HEADEREND:event_jButton4ActionPerformed
      if(_convergenceDialog==null){
        _convergenceDialog=new ConvergenceDialog(_shell,_bean,
                                    _vBean,true);
      }
      try{
        // Registration comes before show(), so the bean already refers to this dialog when it
        // appears. A failure here is printed, and the dialog is still shown.
        _bean.setCurrentDialog(_convergenceDialog);
      }catch(Exception e){
        e.printStackTrace();
      }

      _convergenceDialog.show();
      
   }//GEN-LAST:event_jButton4ActionPerformed
   // </editor-fold>

   // Variables declaration - do not modify//GEN-BEGIN:variables
   private JButton jButton3;
   private JButton jButton4;
   private JLabel jLabel18;
   private JLabel jLabel2;
   private JPanel jPanel1;
   private JPanel jPanel16;
   private JPanel jPanel17;
   private JPanel jPanel18;
   private JPanel jPanel3;
   private JPanel jPanel5;
   private JPanel jPanel7;
   private JTextArea jTextArea1;
   private JPanel centerPanel;
   private JPanel northPanel;
   private JPanel textPanel;
   // End of variables declaration//GEN-END:variables
   
}
