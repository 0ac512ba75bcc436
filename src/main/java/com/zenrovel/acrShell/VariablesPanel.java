package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Panel that lists variable full names in a text area, one per line.
 */
public class VariablesPanel extends acrGuiPanel {
    private AddNewVarDialog _addNewVarDialog;
    private JTextArea activeVariablesTextArea;
    private JScrollPane jScrollPane1;
    private String[] _variables;
    private String _str="";
    
    public VariablesPanel(ShellBean shBean) {
        _bean = shBean;
        
        initComponents();
                
        _variables = _bean.getFullNames();
        setTextArea();
    }
    
    /**
     * Appends every name to _str, so calling this twice without clearing _str doubles the list;
     * setFullNames clears it first. For example, {"U","V"} gives "U\nV\n". An empty array shows
     * _str as it stands, which is empty after setFullNames, and a null array throws from the loop.
     */
    public void setTextArea() {
        try
         {
        for(int i=0;i<_variables.length;i++) {
            _str+= _variables[i] + "\n";
        }
        activeVariablesTextArea.setText(_str);
         }catch(IllegalArgumentException iae)
          {
            iae.printStackTrace();
          }
    }
    
    public void addNewVariables(String variable) {
        // Appends only to the text area, not to _str or _variables. The next setTextArea replaces
        // the text and drops names added here.
        activeVariablesTextArea.append(variable + "\n");
    }
    
    
    public void setFullNames(String[] fullNames) {
        _str="";
        _variables=fullNames;
        setTextArea();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new JScrollPane();
        activeVariablesTextArea = new JTextArea();
        
        setLayout(new BorderLayout());
        
        setBackground(Color.lightGray);
        setPreferredSize(new Dimension(200, 200));
        setName("acrShellGuiPanel");
        setMinimumSize(new Dimension(200, 200));
        activeVariablesTextArea.setFont(new Font("Courier New", Font.PLAIN, 11));
        activeVariablesTextArea.setName("activeVariablesTextArea");
        
        jScrollPane1.setViewportView(activeVariablesTextArea);
        
        add(jScrollPane1, BorderLayout.CENTER);
        
    }//GEN-END:initComponents
}
