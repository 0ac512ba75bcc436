/*
 * Builds a Swing panel listing four operational control settings (convergence criteria, limiting
 * values for field variables, matrix solvers, relaxation factors), each with its own ">>" button,
 * plus an "Advanced ..." button and a help text line. Each button creates its own window on first
 * click, stores it in a field, and calls show() on that same instance for later clicks. Every
 * window receives the shell, ShellBean and VisualizerBean given to the constructor, and false as
 * the last argument. As in OperationalControlPanel, the ancestor and hierarchy listeners locate
 * the nearest enclosing Dialog and show the help text only when its name starts with "ans" or
 * "por", ignoring case.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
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
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
* It may be a child of a wizard dialog, and there has to be a way to identify
* the parent window.  Identify it based on the parent window's name, which 
* for a wizard starts with either "Ans" or "Por"; the help text is only
* shown in that case.
*/
public final class OperationalControlPanel2 extends acrGuiPanel 
{
   /**
    * Passed to every window this panel opens.
    */
   private ShellBean             _bean;
   private acrShell              _shell;
   /**
    * Built on the first Advanced click and reused afterwards.
    */
   private OperationalControlsPanel_Advanced2 _soAdvanced;
   /**
    * Each dialog field from here down is created on the first click of its button and then reused,
    * so each button opens at most one instance.
    */
   private ConvergenceDialog          _convergenceDialog;
   private LimitingValuesDialog       _limitingValuesDialog;
   private RelaxationFactorDialog     _relaxFactorDialog;
   private MatrixBuiltinSolverDialog  _matrixBuiltinSolverDialog;
   private MatrixExternalSolverDialog _matrixExternalSolverDialog;
   private MatrixSolverDialog         _matrixSolverDialog;
      
   /**
    * Nearest Dialog ancestor, set by findParentFrame; null until one is found, and reset to null
    * if the search throws.
    */
   private Dialog                _parent;
   /**
    * True when the parent dialog's trimmed, lowercased name starts with "ans" or "por".
    */
   private boolean               _isWizard;
   private VisualizerBean _vBean;
   
   /** Creates new form OperationalControlPanel2 */
   public OperationalControlPanel2(acrShell s, ShellBean bean, VisualizerBean v_bean) 
   {
      _shell = s;
      _bean = bean;
      _vBean = v_bean; 
      _soAdvanced=null;
      _convergenceDialog=null;
      _limitingValuesDialog=null;
      _relaxFactorDialog=null;
      
      // Fields not assigned above are null by Java default, so every lazy check in the handlers
      // starts by creating its dialog.
      initComponents();
   }
   
   /**
    * Walks getParent() upward and stops at the first java.awt.Dialog, such as an enclosing
    * JDialog. If none is found, _parent keeps its earlier value and visibility is left as it was.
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
         // Any exception during the walk clears _parent, which also skips the visibility update
         // below.
         _parent = null;
      }
      
      // Until a dialog ancestor is known, textPanel stays at the JPanel default of visible.
      if ( _parent != null ) {
         showHideElements();
      }
   }
   
   private void showHideElements() 
   {
      // Example: a window named "AnsWizard" becomes "answizard", so the test below is true and the
      // help text is shown; a window named "Options" gives false and hides it.
      String windowName = _parent.getName().trim().toLowerCase();
      _isWizard = windowName.startsWith("ans") || windowName.startsWith("por");
      textPanel.setVisible ( _isWizard );
   }
   
   // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
   private void initComponents()//GEN-BEGIN:initComponents
   {
      jPanel2 = new JPanel();
      jLabel2 = new JLabel();
      jButtonConvergenceCriteria = new JButton();
      jLabel3 = new JLabel();
      jButtonLimitingValuesForFieldVariables = new JButton();
      jLabel4 = new JLabel();
      jButtonMatrixSolvers = new JButton();
      jLabel5 = new JLabel();
      jButtonRelaxationFactors = new JButton();
      jButtonAdvancedOperationalControl = new JButton();
      jPanel1 = new JPanel();
      jLabel1 = new JLabel();
      textPanel = new JPanel();
      jTextArea1 = new JTextArea();

      setLayout(new BorderLayout());

      // Both listeners call findParentFrame, so the parent check runs again each time the panel
      // gets an ancestor and on every hierarchy change.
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

      // jPanel2 is a two-column grid. Row 0 holds the title spanning both columns. Rows 1 to 4
      // each pair a label in column 0 with its ">>" button in column 1. Row 5 holds the Advanced
      // button spanning both columns.
      jPanel2.setLayout(new GridBagLayout());

      jLabel2.setText("Convergence Criteria");
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      // The same insets and BOTH fill on every label and button keep the rows evenly spaced, with
      // each button stretched to its cell.
      gridBagConstraints1.insets = new Insets(0, 10, 4, 10);
      jPanel2.add(jLabel2, gridBagConstraints1);

      jButtonConvergenceCriteria.setText(">>");
      jButtonConvergenceCriteria.setName("jButtonConvergenceCriteria");
      // Each ">>" button's listener forwards to its own handler below; the handlers differ only in
      // which dialog type and field they use.
      jButtonConvergenceCriteria.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButtonConvergenceCriteriaActionPerformed(evt);
         }
      });

      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.insets = new Insets(0, 10, 4, 10);
      jPanel2.add(jButtonConvergenceCriteria, gridBagConstraints2);

      jLabel3.setText("Limiting Values for Field Variables");
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 0;
      gridBagConstraints3.gridy = 2;
      gridBagConstraints3.fill = GridBagConstraints.BOTH;
      gridBagConstraints3.insets = new Insets(0, 10, 4, 10);
      jPanel2.add(jLabel3, gridBagConstraints3);

      jButtonLimitingValuesForFieldVariables.setText(">>");
      jButtonLimitingValuesForFieldVariables.setName("jButtonLimitingValuesForFieldVariables");
      jButtonLimitingValuesForFieldVariables.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButtonLimitingValuesForFieldVariablesActionPerformed(evt);
         }
      });

      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.gridy = 2;
      gridBagConstraints4.fill = GridBagConstraints.BOTH;
      gridBagConstraints4.insets = new Insets(0, 10, 4, 10);
      jPanel2.add(jButtonLimitingValuesForFieldVariables, gridBagConstraints4);

      jLabel4.setText("Matrix Solvers");
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 3;
      gridBagConstraints5.fill = GridBagConstraints.BOTH;
      gridBagConstraints5.insets = new Insets(0, 10, 4, 10);
      jPanel2.add(jLabel4, gridBagConstraints5);

      jButtonMatrixSolvers.setText(">>");
      jButtonMatrixSolvers.setName("jButtonMatrixSolvers");
      jButtonMatrixSolvers.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButtonMatrixSolversActionPerformed(evt);
         }
      });

      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.gridx = 1;
      gridBagConstraints6.gridy = 3;
      gridBagConstraints6.fill = GridBagConstraints.BOTH;
      gridBagConstraints6.insets = new Insets(0, 10, 4, 10);
      jPanel2.add(jButtonMatrixSolvers, gridBagConstraints6);

      jLabel5.setText("Relaxation Factors");
      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 4;
      gridBagConstraints7.fill = GridBagConstraints.BOTH;
      gridBagConstraints7.insets = new Insets(0, 10, 4, 10);
      jPanel2.add(jLabel5, gridBagConstraints7);

      jButtonRelaxationFactors.setText(">>");
      jButtonRelaxationFactors.setName("jButtonRelaxationFactors");
      jButtonRelaxationFactors.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButtonRelaxationFactorsActionPerformed(evt);
         }
      });

      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.gridx = 1;
      gridBagConstraints8.gridy = 4;
      gridBagConstraints8.fill = GridBagConstraints.BOTH;
      gridBagConstraints8.insets = new Insets(0, 10, 4, 10);
      jPanel2.add(jButtonRelaxationFactors, gridBagConstraints8);

      jButtonAdvancedOperationalControl.setText("Advanced ...");
      jButtonAdvancedOperationalControl.setName("jButtonAdvancedOperationalControl");
      jButtonAdvancedOperationalControl.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            jButtonAdvancedOperationalControlActionPerformed(evt);
         }
      });

      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.gridx = 0;
      gridBagConstraints9.gridy = 5;
      // The button spans both columns but, with only vertical fill and an EAST anchor, keeps its
      // preferred width and lines up on the right under the ">>" column.
      gridBagConstraints9.gridwidth = 2;
      gridBagConstraints9.fill = GridBagConstraints.VERTICAL;
      gridBagConstraints9.anchor = GridBagConstraints.EAST;
      gridBagConstraints9.insets = new Insets(10, 10, 4, 10);
      jPanel2.add(jButtonAdvancedOperationalControl, gridBagConstraints9);

      // The centered FlowLayout with 16-pixel gaps pads the title on all sides; the HORIZONTAL
      // fill below lets it center across both grid columns.
      jPanel1.setLayout(new FlowLayout(FlowLayout.CENTER, 16, 16));

      jLabel1.setText("OPERATIONAL  CONTROL");
      jPanel1.add(jLabel1);

      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      gridBagConstraints10.gridx = 0;
      gridBagConstraints10.gridy = 0;
      gridBagConstraints10.gridwidth = 2;
      gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
      jPanel2.add(jPanel1, gridBagConstraints10);

      // The grid sits in NORTH at its preferred height, so any extra vertical space goes to the
      // help text area in CENTER.
      add(jPanel2, BorderLayout.NORTH);

      jTextArea1.setBackground(new Color(204, 204, 204));
      // Line wrap is off by default on JTextArea, so the "\n" splits the text into exactly two
      // lines. The text area sits in a JPanel, which defaults to FlowLayout, so it keeps its
      // preferred size and is not stretched.
      jTextArea1.setText("Default values are provided for ALL of the above options. \nClick on the corresponding >> button to change the defaults.");
      textPanel.add(jTextArea1);

      add(textPanel, BorderLayout.CENTER);

   }//GEN-END:initComponents

   private void formHierarchyChanged(HierarchyEvent evt)//GEN-FIRST:event_formHierarchyChanged
   {//GEN-HEADEREND:event_formHierarchyChanged
      findParentFrame();
   }//GEN-LAST:event_formHierarchyChanged

   private void formAncestorAdded(AncestorEvent evt)//GEN-FIRST:event_formAncestorAdded
   {//GEN-HEADEREND:event_formAncestorAdded
      findParentFrame();
   }//GEN-LAST:event_formAncestorAdded

   private void jButtonAdvancedOperationalControlActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonAdvancedOperationalControlActionPerformed
   {//GEN-HEADEREND:event_jButtonAdvancedOperationalControlActionPerformed
      // Creation happens once; later clicks call show() again on the same instance with the state
      // it already holds.
      if(_soAdvanced==null){
        _soAdvanced =new OperationalControlsPanel_Advanced2(_shell,_bean,
                    _vBean,false);      
      }
      _soAdvanced.show();
     
   }//GEN-LAST:event_jButtonAdvancedOperationalControlActionPerformed

   private void jButtonRelaxationFactorsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonRelaxationFactorsActionPerformed
   {//GEN-HEADEREND:event_jButtonRelaxationFactorsActionPerformed
      if(null==_relaxFactorDialog){
        // Same lazy pattern as the other handlers: create with false as the last argument on the
        // first click, then show the stored instance.
        _relaxFactorDialog=new RelaxationFactorDialog(_shell,_bean,_vBean,false);
      }
      _relaxFactorDialog.show();
   }//GEN-LAST:event_jButtonRelaxationFactorsActionPerformed

   private void jButtonMatrixSolversActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonMatrixSolversActionPerformed
   {//GEN-HEADEREND:event_jButtonMatrixSolversActionPerformed
      if(null==_matrixSolverDialog){
        // Uses _matrixSolverDialog; the builtin and external matrix solver dialog fields are never
        // assigned in this class.
        _matrixSolverDialog=new MatrixSolverDialog(_shell,_bean,_vBean,false);
      }
      _matrixSolverDialog.show();
      
   }//GEN-LAST:event_jButtonMatrixSolversActionPerformed

   private void jButtonLimitingValuesForFieldVariablesActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonLimitingValuesForFieldVariablesActionPerformed
   {//GEN-HEADEREND:event_jButtonLimitingValuesForFieldVariablesActionPerformed
      if(null==_limitingValuesDialog){
        _limitingValuesDialog=new LimitingValuesDialog(_shell,_bean,_vBean,false);
      }
      _limitingValuesDialog.show();
   }//GEN-LAST:event_jButtonLimitingValuesForFieldVariablesActionPerformed

   private void jButtonConvergenceCriteriaActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonConvergenceCriteriaActionPerformed
   {//GEN-HEADEREND:event_jButtonConvergenceCriteriaActionPerformed
      // Unlike the ">>" handler in OperationalControlPanel, this handler makes no setCurrentDialog
      // call on the bean before show().
      if(null==_convergenceDialog){
        _convergenceDialog=new ConvergenceDialog(_shell,_bean,_vBean,false);
      }
      _convergenceDialog.show();
   }//GEN-LAST:event_jButtonConvergenceCriteriaActionPerformed
   // </editor-fold>

   // Variables declaration - do not modify//GEN-BEGIN:variables
   private JButton jButtonAdvancedOperationalControl;
   private JButton jButtonConvergenceCriteria;
   private JButton jButtonLimitingValuesForFieldVariables;
   private JButton jButtonMatrixSolvers;
   private JButton jButtonRelaxationFactors;
   private JLabel jLabel1;
   private JLabel jLabel2;
   private JLabel jLabel3;
   private JLabel jLabel4;
   private JLabel jLabel5;
   private JPanel jPanel1;
   private JPanel jPanel2;
   private JTextArea jTextArea1;
   private JPanel textPanel;
   // End of variables declaration//GEN-END:variables
   
}
