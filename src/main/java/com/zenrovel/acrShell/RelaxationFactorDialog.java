/*
 * Shows a table with one row per dependent variable taken from the bean, each row holding a label,
 * a select check box and a factor text field. Ticking a row's box enables its label and field.
 * Apply checks every selected row, joins them into a "name=value;" string and hands it to a
 * RelaxationFactorCommand. It then sends the generated command to the command panel, or stores it
 * for later retrieval when the sandia flag is set. The constructor must build the base components
 * before the table, because the table is placed into a scroll pane created in initComponents.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.RelaxationFactorCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * RelaxationFactorDialog.java
 * This class generates the relaxation factor command (ZRELA) for the dependent variables of the field.
 */
public class RelaxationFactorDialog extends acrDialog
{

    /**
     * When true, Apply keeps the generated command in _sandiaRelaxationFactorCommand instead of
     * writing it to the command panel; callers read it back with getSandiaRelaxationFactorCommand.
     */
    private boolean 	 	_sandiaFlag = false;
    /**
     * Stays empty until an Apply succeeds while the sandia flag is true.
     */
    private String 			_sandiaRelaxationFactorCommand = "";
    private JScrollPane 		scrollRelaxationFactor;
    private JPanel 			jPanel2;
    private JPanel 			jPanel3;
    private JPanel 			jPanel4;
    private JButton 		acrShell_RelaxationFactorDialog_applyButton;
    private JButton 		acrShell_RelaxationFactorDialog_cancelButton;
    private JButton 		acrShell_RelaxationFactorDialog_helpButton;
    private JPanel 			mainRelaxationVariablesPanel;
    private JTable 			table;
    /**
     * These three arrays run parallel to relaxationVarList: index i in each belongs to table row i
     * and variable i.
     */
    private JCheckBox[] 		checkRelaxationFactorVariable; // Dependent variables check box
    private JTextField[] 		textRelaxationFactorVariableValue; // TextBox for relaxation values
    private JLabel[] 		labelRelaxationFactorVariable; // Labels for variables
    private JCheckBox 		appendCommandToEnd;
    private String[] 		relaxationVarList; //Dependent variable list
    /**
     * Always equals relaxationVarList.length and bounds every loop over the three row arrays.
     */
    private int 			noOfVariables = 0;

    public boolean getSandiaFlag() {return _sandiaFlag;}
    public void setSandiaFlag(boolean sandiaFlag){_sandiaFlag = sandiaFlag;}
    public String getSandiaRelaxationFactorCommand(){return _sandiaRelaxationFactorCommand;}
    public void setSandiaRelaxationFactorCommand(String command){_sandiaRelaxationFactorCommand = command;}

    /**
     * Creates RelaxationFactorDialog -- Main Constructor
     */
    public RelaxationFactorDialog(acrShell shell, ShellBean bean, VisualizerBean visualizerBean, boolean modal)
    {
        // The variable list is read here and read again in initRelaxationVariables, so both reads
        // give the table size.
        super(shell, bean, visualizerBean, modal);
        relaxationVarList = _bean.getDependentVariable();
        noOfVariables              = relaxationVarList.length;
        // initComponents must come first: initRelaxationVariables calls setViewportView on
        // scrollRelaxationFactor, which would still be null if the order were reversed.
        initComponents();
        initRelaxationVariables();
        // Pressing Enter anywhere in the dialog triggers Apply.
        getRootPane().setDefaultButton(acrShell_RelaxationFactorDialog_applyButton);
        packSpecial();
        // The help button exists only after initComponents, so it is handed to the inherited field
        // at this point, before initHelp is called.
        _helpButton = acrShell_RelaxationFactorDialog_helpButton;
        initHelp("ZRELA");
    }


    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel2 = new javax.swing.JPanel();
        mainRelaxationVariablesPanel = new javax.swing.JPanel();
        scrollRelaxationFactor = new javax.swing.JScrollPane();
        appendCommandToEnd = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        acrShell_RelaxationFactorDialog_applyButton = new javax.swing.JButton();
        acrShell_RelaxationFactorDialog_cancelButton = new javax.swing.JButton();
        acrShell_RelaxationFactorDialog_helpButton = new javax.swing.JButton();

        setTitle("Relaxation Factor");
        setName("ZRELA");
        // Closing the window hides and disposes the dialog, unlike Cancel, which only hides it.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
        public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        }
                         );

        getContentPane().setLayout(new java.awt.BorderLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel2.setLayout(new java.awt.BorderLayout());

        mainRelaxationVariablesPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), " Relaxation Factor ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // The fixed 150x300 size means long variable lists scroll inside scrollRelaxationFactor
        // instead of growing the dialog.
        mainRelaxationVariablesPanel.setMinimumSize(new java.awt.Dimension(150, 300));
        mainRelaxationVariablesPanel.setPreferredSize(new java.awt.Dimension(150, 300));
        mainRelaxationVariablesPanel.setLayout(new java.awt.BorderLayout());

        // The scroll pane has no view yet; initRelaxationVariables puts the table into it later.
        mainRelaxationVariablesPanel.add(scrollRelaxationFactor, java.awt.BorderLayout.CENTER);

        appendCommandToEnd.setText("Append Command To End");
        // On Apply this box chooses which of the two mode strings is passed to setCommandText; it
        // is ignored while the sandia flag is set.
        mainRelaxationVariablesPanel.add(appendCommandToEnd, java.awt.BorderLayout.SOUTH);

        jPanel2.add(mainRelaxationVariablesPanel, java.awt.BorderLayout.CENTER);

        jPanel3.setLayout(new java.awt.BorderLayout());

        acrShell_RelaxationFactorDialog_applyButton.setText("Apply");
        acrShell_RelaxationFactorDialog_applyButton.setName("acrShell_RelaxationFactorDialog_applyButton");
        acrShell_RelaxationFactorDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_RelaxationFactorDialog_applyButtonActionPerformed(evt);
            }
        }
                                                                     );

        jPanel4.add(acrShell_RelaxationFactorDialog_applyButton);

        acrShell_RelaxationFactorDialog_cancelButton.setText("Cancel");
        acrShell_RelaxationFactorDialog_cancelButton.setName("acrShell_RelaxationFactorDialog_cancelButton");
        acrShell_RelaxationFactorDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_RelaxationFactorDialog_cancelButtonActionPerformed(evt);
            }
        }
                                                                      );

        jPanel4.add(acrShell_RelaxationFactorDialog_cancelButton);

        acrShell_RelaxationFactorDialog_helpButton.setText("Help");
        acrShell_RelaxationFactorDialog_helpButton.setName("acrShell_RelaxationFactorDialog_helpButton");
        // No action listener is added to the help button here.
        jPanel4.add(acrShell_RelaxationFactorDialog_helpButton);

        jPanel3.add(jPanel4, java.awt.BorderLayout.EAST);

        jPanel2.add(jPanel3, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);

        // Packs without the table; the constructor calls packSpecial again once the table exists.
        pack();
    }//GEN-END:initComponents

    /**
     * This method is used to hide the RelaxationFactorDialog  from current application
     */
    private void acrShell_RelaxationFactorDialog_cancelButtonActionPerformed(ActionEvent event)
    {
        // Only hides the dialog, so the ticked boxes and typed factors remain if it is shown
        // again.
        setVisible(false);
    }


    /**
     * Apply the relaxation factor values for different variables of field
     */
    private void acrShell_RelaxationFactorDialog_applyButtonActionPerformed(ActionEvent event)
    {
	// Builds the command text, stops on a validation error, and otherwise routes the generated
	// command before hiding the dialog.
	RelaxationFactorCommand relaxationFactorCommand = new RelaxationFactorCommand();
        CommandPanel           commandPanel             = _bean.getCommandPanel();
        String                 command               ="";
	String                 relaxationFactor;

	relaxationFactor = getRelaxationFactor();

	// Null means getRelaxationFactor has already shown an error, so the dialog stays open for
	// correction. An empty string, which results when no row is ticked, is not null and is still
	// passed on.
	if(null == relaxationFactor)
	    return;

	relaxationFactorCommand.setRelaxationFactor(relaxationFactor);

	// Without the sandia flag, the append check box picks the mode string for the command panel.
	// With the flag, the command is only stored.
	if (!getSandiaFlag()) {
		if(appendCommandToEnd.isSelected())
		{
		    commandPanel.setCommandText("APP",relaxationFactorCommand.generateFreeformCommand());
		}

		else
		{
		    commandPanel.setCommandText("SOP",relaxationFactorCommand.generateFreeformCommand());
		}
	} else {
			setSandiaRelaxationFactorCommand(relaxationFactorCommand.generateFreeformCommand());
	}
        // The dialog is hidden only on the success paths; the validation return above leaves it
        // visible.
        setVisible(false);
    }

    /**
     * This method is used to get the relaxation factors for different variables of field
     * out of the table and to form a command
     */
    private String getRelaxationFactor()
    {
    	// Walks the rows in table order and skips unticked ones. The first ticked row whose field
    	// is blank or not a number shows a message and returns null. Example: with P ticked at 1.0
    	// and U ticked at 0.5, the result is "P=1.0;U=0.5;". If nothing is ticked, the result is
    	// "".
    	int 			i;
    	String 		command;
    	String 		relaxationFactorValueString;
        command =new String();
        for(i=0; i<noOfVariables; i++)
        {
            if(checkRelaxationFactorVariable[i].isSelected())
            {
            	relaxationFactorValueString = textRelaxationFactorVariableValue[i].getText().trim();
            	// The text is trimmed first, so a field holding only spaces counts as blank.
            	if(relaxationFactorValueString.length() ==0)
            	{
                    showErrorMessage("Specify Relaxation Factor Value For Selected Variable");
                    return null;
            	}
            	else
            	{
            		try
            		{
                		// Parsing only checks that the text is a number. The command uses the
                		// trimmed text itself, so "5" stays "5" and is not turned into "5.0".
                		Double relaxationFactorValue = new Double(Double.parseDouble(relaxationFactorValueString));
            		}
            		catch(Exception e)
            		{
                        showErrorMessage("Only Real And Integer Values Are Allowed As Relaxation Factor For  Selected Variables");
                        return null;
            		}
            	}
                // Names are trimmed as well, and every pair, including the last one, ends with a
                // semicolon.
                command += relaxationVarList[i].trim()+"="+textRelaxationFactorVariableValue[i].getText().trim()+";";
            }
        }
        return command;
    }


    /**
     * This method is used to initialize the relaxation value table
     */
    private void initRelaxationVariables()
    {
        // Fills a three-column table with one row per variable and stores the row components in
        // the parallel arrays. It then registers the renderer and editor that draw those
        // components.
        int                   i = 0;
        relaxationVarList        = _bean.getDependentVariable();
        noOfVariables                  = relaxationVarList.length;
        // For a column with no explicit renderer or editor, these overrides look up the default by
        // the class of the value in the cell instead of the column class. A JLabel, JCheckBox or
        // JTextField cell then resolves, through JTable's superclass search, to the pair
        // registered for JComponent.class below.
        JTable table = new JTable(noOfVariables, 3)
        {
          public TableCellRenderer getCellRenderer(int row, int column)
          {
            TableColumnModel colmodel = getColumnModel();
            TableColumn col = colmodel.getColumn(column);
            TableCellRenderer ren = col.getCellRenderer();
            if (ren == null)
            {
              Class c = getColumnClass(column);
              if (c.equals(Object.class))
              {
                Object o = getValueAt(row, column);
                // An empty cell keeps Object as the lookup class and gets the ordinary default.
                if (o != null)
                  c = getValueAt(row, column).getClass();
              }
              ren = getDefaultRenderer(c);
            }
            return ren;
          }

          public TableCellEditor getCellEditor(int row, int column)
          {
            TableColumnModel colmodel = getColumnModel();
            TableColumn col = colmodel.getColumn(column);
            TableCellEditor ced = col.getCellEditor();
            if (ced == null)
            {
              Class c = getColumnClass(column);
              if (c.equals(Object.class))
              {
                Object o = getValueAt(row, column);
                if (o != null)
                  c = getValueAt(row, column).getClass();
              }
              ced = getDefaultEditor(c);
            }
            return ced;
          }
        };
        table.setName("table");

        checkRelaxationFactorVariable         = new JCheckBox[noOfVariables];
        labelRelaxationFactorVariable         = new JLabel[noOfVariables];
        textRelaxationFactorVariableValue         = new JTextField[noOfVariables];
        i = 0;
        while (i<noOfVariables)
        {
           // The check box name is the untrimmed variable name, while its action command is the
           // trimmed name. checkRelaxationFactorVariableActionPerformed uses the action command to
           // find the row.
           checkRelaxationFactorVariable[i] = new JCheckBox();
           checkRelaxationFactorVariable[i].setName(relaxationVarList[i]);
           checkRelaxationFactorVariable[i].setHorizontalAlignment(SwingConstants.CENTER);
           checkRelaxationFactorVariable[i].setActionCommand(relaxationVarList[i].trim());
           checkRelaxationFactorVariable[i].addActionListener(
               new java.awt.event.ActionListener()
           {
               public void actionPerformed(java.awt.event.ActionEvent evt)
               {
                   checkRelaxationFactorVariableActionPerformed(evt);
               }

           }

               );

           textRelaxationFactorVariableValue[i] = new JTextField();
           textRelaxationFactorVariableValue[i].setName("textRelaxationFactorVariableValue"+i+"");
           // A variable named P, in any case, defaults to a factor of 1.0; every other variable
           // defaults to 0.5.
           if(relaxationVarList[i].trim().equalsIgnoreCase("P"))
        	   textRelaxationFactorVariableValue[i].setText("1.0");
           else
        	   textRelaxationFactorVariableValue[i].setText("0.5");
           labelRelaxationFactorVariable[i] = new JLabel(relaxationVarList[i]);
           labelRelaxationFactorVariable[i].setHorizontalAlignment(SwingConstants.CENTER);
           // The label and field start disabled, matching the unticked box, until the user ticks
           // the row.
           textRelaxationFactorVariableValue[i].setEnabled(false);
           labelRelaxationFactorVariable[i].setEnabled(false);
           // adding each row
           table.setValueAt(labelRelaxationFactorVariable[i], i, 0);
           // The cells hold the Swing components themselves, not plain values, which is why the
           // class-based renderer lookup above is needed.
           table.setValueAt(checkRelaxationFactorVariable[i],i,1);
           table.setValueAt(textRelaxationFactorVariableValue[i], i, 2);

           i+=1;

        } // End of while

        table.getColumnModel().getColumn(0).setHeaderValue("Variable");
        table.getColumnModel().getColumn(1).setHeaderValue("Select");
        table.getColumnModel().getColumn(2).setHeaderValue("Factor");
        // Registered under JComponent.class so that every component subclass stored in the cells
        // falls back to these.
        table.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
        table.setDefaultEditor(JComponent.class, new JComponentCellEditor());
        scrollRelaxationFactor.setViewportView(table);
    }


    /**
     * This method is associated with variable select check box -- whenever selected or de-selected,
     * allows to enter the relaxation factor for the selected variable
     */
    public void checkRelaxationFactorVariableActionPerformed(ActionEvent evt)
    {
        // Finds the row whose check box action command equals the event's command, ignoring case
        // and surrounding spaces, and sets that row's label and field enabled to match the box.
        // The first match wins, so two variables differing only in case both act on the earlier
        // row.
        String actionCommand = evt.getActionCommand();
        int i=0;
        boolean state;

        for(i=0;(i<noOfVariables) && (!checkRelaxationFactorVariable[i].getActionCommand().trim().equalsIgnoreCase(actionCommand.trim()));i++) ;

        // When no row matches, the loop ends with i equal to noOfVariables, and nothing is
        // changed.
        if(i<0 || i>=noOfVariables)
            return;
        state = checkRelaxationFactorVariable[i].isSelected();
        textRelaxationFactorVariableValue[i].setEnabled(state);
        labelRelaxationFactorVariable[i].setEnabled(state);
    }


    /** Closes the dialog
     * @param evt the window event
     */
    private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
    {
        // Disposing frees the window resources; Cancel leaves them in place.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog

}
