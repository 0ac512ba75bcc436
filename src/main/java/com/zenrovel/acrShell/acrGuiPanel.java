/*
 * Base panel for the shell's GUI panels: it keeps the ShellBean given at construction and reports
 * its runtime class name as its component name. doApply, setAnalyticValue and setTabularCommand do
 * nothing and throw nothing here.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** Base JPanel component for the acrShell GUI panels. */
public class acrGuiPanel extends JPanel {

    protected ShellBean _bean = null;
    
    /**
     * _bean stays null with this constructor.
     */
    public acrGuiPanel() {


    }

   
    /**
     * Creates the panel for the given shell bean.
     * @param bean  shell bean
     */
    public acrGuiPanel(ShellBean bean) {
       _bean = bean;
    }

    public String getName() {
        
        // Returns the fully qualified name of the runtime class. A subclass therefore reports its
        // own class name, and any value given to setName is not returned.
        return this.getClass().getName();
    }
    
    private void initComponents() {
        setLayout(new BorderLayout());

        setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        setPreferredSize(new Dimension(800, 800));
        setName("acrShellGuiPanel");
        setMinimumSize(new Dimension(200, 200));


    }
        
    
   public void doApply() throws AcrException {

   }
   
   public void setAnalyticValue (String value) throws AcrException {
    
      return;
   }

    public void setTabularCommand (String cmd) throws AcrException{
    
       return;
    }
}
