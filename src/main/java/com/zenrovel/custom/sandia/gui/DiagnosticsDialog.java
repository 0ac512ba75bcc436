/*
 * Collects a diagnostic print request in a Swing dialog and turns it into a free-form command
 * string. The constructor builds the form. It shows either the I/J/K grid fields or the element
 * field, depending on whether the visualizer bean reports a structured or unstructured model, and
 * fills a table of variables from the shell bean. When Apply is pressed, the handler validates the
 * location and frequency text, reads the time radio buttons and the table's check boxes, and hands
 * them to a DiagnosticCommand. The generated text is stored for callers to read through
 * getSandiaDiagCommand. Cancel and the window close box leave without storing anything.
 */
package com.zenrovel.custom.sandia.gui;

import com.zenrovel.acrShell.JComponentCellEditor;
import com.zenrovel.acrShell.JComponentCellRenderer;
import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.MultiLineHeaderRenderer;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.freeForm.answer.DiagnosticCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class DiagnosticsDialog extends acrDialog {
    private String diffList[];
    /**
     * Built by setDiagnosticVariables and read by getDiagnosticVariableList, so the variable list
     * can only be read after the constructor has run.
     */
    private JTable table;
    private TableCellRenderer defaultRenderer;
    
    /**
     * Holds the command text built by the last successful Apply; it stays null until then, since
     * only setSandiaDiagCommand assigns it.
     */
    private String _sandiaDiagCommand;

    /**
     * Creates new form DiagnosticsDialog
     */
    public DiagnosticsDialog(acrShell parent, ShellBean bean, VisualizerBean vBean, boolean modal) {
        super(parent, bean, vBean, modal);
        initComponents();
        // K starts disabled in initComponents and is enabled here only for 3D runs; the apply
        // handler likewise reads K only when is3D is true.
        if (Main.is3D()) {
            textDiagnosticK.setEnabled(true);
            KLabel.setEnabled(true);
        }
        // Structured models show the I/J/K fields and unstructured models show the element field;
        // if the bean query throws, the stack trace is printed and every field keeps its default
        // visibility.
        try {
            ILabel.setVisible(_vBean.isStructured());
            JLabel.setVisible(_vBean.isStructured());
            KLabel.setVisible(_vBean.isStructured());
            textDiagnosticI.setVisible(_vBean.isStructured());
            textDiagnosticJ.setVisible(_vBean.isStructured());
            textDiagnosticK.setVisible(_vBean.isStructured());

            elemLabel.setVisible(_vBean.isUnstructured());
            elemTField.setVisible(_vBean.isUnstructured());
        } catch (AcrException e) {
            e.printStackTrace();
        }
        
        // Must come after initComponents, which creates the scroll pane the table is placed in.
        setDiagnosticVariables();
        
        // Pressing Enter in the dialog triggers Apply.
        getRootPane().setDefaultButton(custom_sandia_DiagnosticsDialog_applyButton);
        packSpecial();
        // The inherited help button field is pointed at this dialog's Help button before initHelp
        // runs with "Diagnostic".
        _helpButton = custom_sandia_DiagnosticsDialog_helpButton;
        super.initHelp("Diagnostic");
    }
    
    public void setAnalyticValue(String s) throws AcrException {
    }

    public void setTabularCommand(String s) throws AcrException {
    }
    
    /**
     * Returns the command from the last successful Apply, or null if no Apply has completed.
     */
    public String getSandiaDiagCommand(){
      return _sandiaDiagCommand;
    }
    
    public void setSandiaDiagCommand(String command){
      _sandiaDiagCommand=command;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the form: a location panel, the time-mode radio buttons, the frequency field and
        // the variable table's scroll pane stacked in centerPanel, with Apply, Cancel and Help
        // along the bottom right.
        timeBGroup = new ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        centerPanel = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        ILabel = new javax.swing.JLabel();
        textDiagnosticI = new javax.swing.JTextField();
        JLabel = new javax.swing.JLabel();
        textDiagnosticJ = new javax.swing.JTextField();
        KLabel = new javax.swing.JLabel();
        textDiagnosticK = new javax.swing.JTextField();
        elemLabel = new javax.swing.JLabel();
        elemTField = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        radioDiagnosticNoTime = new javax.swing.JRadioButton();
        radioDiagnosticDeltaTime = new javax.swing.JRadioButton();
        radioDiagnosticTime = new javax.swing.JRadioButton();
        jPanel7 = new javax.swing.JPanel();
        FreqDiagLabel = new javax.swing.JLabel();
        textDiagnosticFrequency = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        scrollDiagnosticVariables = new JScrollPane();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        custom_sandia_DiagnosticsDialog_applyButton = new javax.swing.JButton();
        custom_sandia_DiagnosticsDialog_cancelButton = new javax.swing.JButton();
        custom_sandia_DiagnosticsDialog_helpButton = new javax.swing.JButton();

        setTitle("Diagnostics");
        setName("ZDIAG");
        // Closing the window goes through closeDialog, which disposes the dialog without building
        // a command.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(317, 400));
        jPanel1.setPreferredSize(new java.awt.Dimension(362, 450));
        centerPanel.setLayout(new java.awt.GridBagLayout());

        jPanel4.setLayout(new java.awt.GridBagLayout());

        jPanel4.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Diagnostic Point Location ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        ILabel.setText("I =");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(9, 30, 0, 0);
        jPanel4.add(ILabel, gridBagConstraints1);

        textDiagnosticI.setColumns(5);
        textDiagnosticI.setName("textDiagnosticI");
        textDiagnosticI.setMinimumSize(new java.awt.Dimension(40, 20));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.insets = new java.awt.Insets(9, 5, 0, 0);
        jPanel4.add(textDiagnosticI, gridBagConstraints2);

        JLabel.setText(" J =");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new java.awt.Insets(9, 4, 0, 4);
        jPanel4.add(JLabel, gridBagConstraints3);

        textDiagnosticJ.setColumns(5);
        textDiagnosticJ.setName("textDiagnosticJ");
        textDiagnosticJ.setMinimumSize(new java.awt.Dimension(40, 20));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new java.awt.Insets(9, 4, 0, 4);
        jPanel4.add(textDiagnosticJ, gridBagConstraints4);

        KLabel.setText(" K =");
        KLabel.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 4;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints5.insets = new java.awt.Insets(9, 4, 0, 4);
        jPanel4.add(KLabel, gridBagConstraints5);

        textDiagnosticK.setPreferredSize(new java.awt.Dimension(55, 20));
        textDiagnosticK.setName("textDiagnosticK");
        textDiagnosticK.setMinimumSize(new java.awt.Dimension(40, 20));
        textDiagnosticK.setEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 5;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.insets = new java.awt.Insets(9, 4, 0, 4);
        jPanel4.add(textDiagnosticK, gridBagConstraints6);

        // Row 1 of the location panel holds the element-number field used for unstructured models.
        elemLabel.setText("Element Number = ");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.insets = new java.awt.Insets(10, 0, 0, 0);
        jPanel4.add(elemLabel, gridBagConstraints7);

        elemTField.setColumns(5);
        elemTField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        elemTField.setName("elemTField");
        elemTField.setMinimumSize(new java.awt.Dimension(40, 20));
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new java.awt.Insets(10, 5, 0, 0);
        jPanel4.add(elemTField, gridBagConstraints8);

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        centerPanel.add(jPanel4, gridBagConstraints12);

        // The three radio buttons share timeBGroup, so at most one is selected; No Time starts
        // selected, which getDiagnosticTime maps to an empty keyword.
        radioDiagnosticNoTime.setSelected(true);
        radioDiagnosticNoTime.setText("No Time");
        timeBGroup.add(radioDiagnosticNoTime);
        radioDiagnosticNoTime.setName("radioDiagnosticNoTime");
        jPanel6.add(radioDiagnosticNoTime);

        radioDiagnosticDeltaTime.setText("Delta Time");
        timeBGroup.add(radioDiagnosticDeltaTime);
        radioDiagnosticDeltaTime.setName("radioDiagnosticDeltaTime");
        jPanel6.add(radioDiagnosticDeltaTime);

        radioDiagnosticTime.setText("Time");
        timeBGroup.add(radioDiagnosticTime);
        radioDiagnosticTime.setName("radioDiagnosticTime");
        jPanel6.add(radioDiagnosticTime);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 6;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
        centerPanel.add(jPanel6, gridBagConstraints9);

        FreqDiagLabel.setText("Frequency of Diagnostic Information: ");
        jPanel7.add(FreqDiagLabel);

        // Frequency defaults to 1; Apply rejects it if it is empty or not an integer.
        textDiagnosticFrequency.setText("1");
        textDiagnosticFrequency.setPreferredSize(new java.awt.Dimension(55, 20));
        textDiagnosticFrequency.setName("textDiagnosticFrequency");
        textDiagnosticFrequency.setMinimumSize(new java.awt.Dimension(40, 20));
        jPanel7.add(textDiagnosticFrequency);

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 7;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        centerPanel.add(jPanel7, gridBagConstraints10);

        jPanel3.setLayout(new java.awt.BorderLayout());

        jPanel3.setMinimumSize(new java.awt.Dimension(325, 200));
        jPanel3.setPreferredSize(new java.awt.Dimension(350, 250));
        jPanel3.add(scrollDiagnosticVariables, java.awt.BorderLayout.CENTER);

        // The table panel carries the only horizontal weight in centerPanel, so any extra width
        // goes to it.
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 8;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints11.weightx = 1.0;
        centerPanel.add(jPanel3, gridBagConstraints11);

        jPanel1.add(centerPanel, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.BorderLayout());

        custom_sandia_DiagnosticsDialog_applyButton.setText("Apply");
        custom_sandia_DiagnosticsDialog_applyButton.setName("custom_sandia_DiagnosticsDialog_applyButton");
        custom_sandia_DiagnosticsDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                custom_sandia_DiagnosticsDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel5.add(custom_sandia_DiagnosticsDialog_applyButton);

        custom_sandia_DiagnosticsDialog_cancelButton.setText("Cancel");
        custom_sandia_DiagnosticsDialog_cancelButton.setName("custom_sandia_DiagnosticsDialog_cancelButton");
        custom_sandia_DiagnosticsDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                custom_sandia_DiagnosticsDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel5.add(custom_sandia_DiagnosticsDialog_cancelButton);

        // Help gets no action listener here; the constructor hands it to the base class through
        // _helpButton.
        custom_sandia_DiagnosticsDialog_helpButton.setText("Help");
        custom_sandia_DiagnosticsDialog_helpButton.setName("custom_sandia_DiagnosticsDialog_helpButton");
        jPanel5.add(custom_sandia_DiagnosticsDialog_helpButton);

        jPanel2.add(jPanel5, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel2, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // Sizes the dialog once here; the constructor repacks with packSpecial after the table has
        // been added.
        pack();
    }

    /**
     * Only hides the dialog; unlike Apply and the close box it does not dispose it, and the stored
     * command is left as it was.
     */
    private void custom_sandia_DiagnosticsDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	setVisible(false);
    }

    private void custom_sandia_DiagnosticsDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	DiagnosticCommand command = new DiagnosticCommand();
    	try {
    		// The location node depends on the mesh kind: a bracketed index tuple for structured,
    		// an ELEMent clause for unstructured; if the bean reports neither, no node is set.
    		if (_vBean.isStructured()) {
    			String iDiag = new String("");
    			String jDiag = new String("");
    			String kDiag = new String("");
    			Integer geniDiag;
    			Integer genJDiag;
    			Integer genKDiag;
    			iDiag =textDiagnosticI.getText().trim();
    			jDiag =textDiagnosticJ.getText().trim();
			

    			if (iDiag.length() == 0 || jDiag.length() == 0) {
    				showErrorMessage("Enter I and J Location of Diagnostic Print Locations As Integer Values");
    				return;
    			}

    			// parsed only to reject non-integer input
    			geniDiag = new Integer(Integer.parseInt(iDiag));
    			genJDiag = new Integer(Integer.parseInt(jDiag));

    			// K is read and checked only in 3D; otherwise kDiag stays empty and is never
    			// appended.
    			if (Main.is3D()) {
    				kDiag =textDiagnosticK.getText(). trim();
    				if (kDiag.length() == 0) {
    					showErrorMessage("Enter K Location of Diagnostic Print Locations As Integer Values");
    					return;
    				}
    				genKDiag = new Integer(Integer.parseInt(kDiag));
    			}

    			// The node is built from the trimmed text, not the parsed numbers, so input passes
    			// through as typed: I=3, J=4, K=5 in 3D gives "(3,4,5)", and I=3, J=4 in 2D gives
    			// "(3,4)".
    			String nodeString = "(" + iDiag + "," + jDiag;

    			if (Main.is3D()) {
    				nodeString = nodeString + "," + kDiag;
    			}

    			nodeString = nodeString + ")";
    			
    			command.setDiagnosticNode(nodeString);
    		}else if (_vBean.isUnstructured()){
    			 // For element 12 the node becomes "ELEMent 12"; the parse below only rejects
    			 // non-integer text.
    			 String entLocal = elemTField.getText().trim();
    			 if(entLocal == null || entLocal.length() == 0) {
    				 showErrorMessage("Enter Element Number ");
    	             return;
    			 }
    			 Integer generated = new Integer(Integer.parseInt(entLocal));
    			 command.setDiagnosticNode("ELEMent"+" "+entLocal);
    		}

    		String diagFreq = new String("");
    		diagFreq = textDiagnosticFrequency.getText().trim();
    		// Frequency is checked after the location, so a location error is reported first; the
    		// trimmed text, such as "10", is passed on unchanged.
    		if (diagFreq.length() == 0) {
    			showErrorMessage("Enter Diagnostic Frequency  As Integer Value");
    			return;
    		}
    		Integer generated = new Integer(Integer.parseInt(diagFreq));
    		command.setDiagnosticFrequency(textDiagnosticFrequency.getText().trim());
    		// The time keyword and variable list reflect the radio buttons and table check boxes
    		// as they stand when Apply is pressed.
    		command.setDiagnosticTime(getDiagnosticTime());
    		command.setDiagnosticVariableList(getDiagnosticVariableList());
    		// Only a fully validated form reaches this point; the generated text replaces any
    		// earlier command.
    		setSandiaDiagCommand(command.generateFreeformCommand());
    	} catch(NumberFormatException e) {
            showErrorMessage("Only Integer Values are Allowed");
            return;
    	}catch(AcrException e)
    	{
    		e.printStackTrace();
    		showErrorMessage("Unable to create the diagnostic command");
    		return;
    	}
    	// Reached only on success; validation failures and AcrException all return above, leaving
    	// the dialog visible.
    	setVisible(false);
    	dispose();
    }

    /**
     * Maps the selected radio button to the command's time keyword: Time gives "TIME", Delta Time
     * gives "DTIMe", and No Time or no selection gives an empty string.
     */
    private String getDiagnosticTime() {
        String diagTime = new String();
        if (radioDiagnosticTime.isSelected()) {
            diagTime = "TIME";
        } else if (radioDiagnosticDeltaTime.isSelected()) {
            diagTime = "DTIMe";
        } else if (radioDiagnosticNoTime.isSelected()) {
            diagTime = "";
        }
        return diagTime;
    }

    /**
     * Handles the window's close box by hiding and disposing the dialog without building a
     * command.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
    	setVisible(false);
        dispose();
    }
    
    /**
     * Creates the variable table from the shell bean and installs it in the scroll pane; each call
     * replaces the table field and adds a fresh mouse listener to the new table.
     */
    public void setDiagnosticVariables()
    {
        table = new JTable(new DiagTableModel(_bean));
        table.setName("table");
        // Columns whose class the model reports as JComponent use the component renderer and
        // editor.
        table.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
        table.setDefaultEditor(JComponent.class, new JComponentCellEditor());
        
        TableCellRenderer multiHeaderRenderer = new MultiLineHeaderRenderer();
        // Every column header gets the same multi-line renderer instance.
        Enumeration columns = table.getColumnModel().getColumns();
        while(columns.hasMoreElements())
        {
            ((TableColumn)columns.nextElement()).setHeaderRenderer(multiHeaderRenderer);
        }
        scrollDiagnosticVariables.setViewportView(table);
        
        // Clicks go to JTableButtonMouseListener, which toggles the check box under the pointer.
        table.addMouseListener(new JTableButtonMouseListener(table));
       
    }
    
    /**
     * Walks every row and emits tokens for the four check-box columns: column 1 adds the name from
     * column 0, and columns 2, 3 and 4 add it prefixed with D, B and R. For a row named U with
     * columns 1 and 3 checked, the result gains "U BU ". Each token ends with a space, and nothing
     * checked gives an empty string.
     */
    private String getDiagnosticVariableList()
    {
       String dataVariableList = new String();
       
       JLabel tempName;
       // Reads through the model by index, so the casts require column 0 to hold a JLabel and
       // columns 1 to 4 to hold JCheckBox values.
       DiagTableModel model = (DiagTableModel) table.getModel();
       int m = table.getRowCount();
       int n = table.getColumnCount();
       for(int i = 0; i < m; i++)
       {
            JCheckBox check = (JCheckBox)model.getValueAt(i, 1);
            
            JCheckBox delta = (JCheckBox )model.getValueAt(i, 2);
            JCheckBox boundary = (JCheckBox )model.getValueAt(i, 3);
            JCheckBox range = (JCheckBox )model.getValueAt(i, 4);
                
                
            if(check.isSelected()) {
                tempName = (JLabel)model.getValueAt(i, 0);
                dataVariableList = dataVariableList + tempName.getText().trim() + " ";
            }
            
            if(delta.isSelected()) {
                tempName = (JLabel)model.getValueAt(i, 0);
                dataVariableList = dataVariableList + "D" + tempName.getText().trim() + " ";
            }
            
            if(boundary.isSelected()) {
                tempName = (JLabel)model.getValueAt(i, 0);
                dataVariableList = dataVariableList + "B" + tempName.getText().trim() + " ";
            }
            
            if(range.isSelected()) {
                tempName = (JLabel)model.getValueAt(i, 0);
                dataVariableList = dataVariableList + "R" + tempName.getText().trim() + " ";
            }
       }
       
       return dataVariableList;
    }
    
    /**
     * Turns a click on a check-box cell into a toggle, because the cell holds a JCheckBox
     * component rather than a value the table edits itself.
     */
    class JTableButtonMouseListener implements MouseListener{
        private JTable table;
        
        public void mouseClicked(MouseEvent e){
            // Column comes from the column model's x positions and is -1 past the last column; row
            // is y divided by the dialog table's row height, so with 16-pixel rows a click at y=40
            // maps to row 2.
            int column = table.getColumnModel().getColumnIndexAtX(e.getX());
            int row    = e.getY()/DiagnosticsDialog.this.table.getRowHeight();

            // Clicks outside the table's rows or columns are ignored.
            if(row < table.getRowCount() && row >= 0 && column < table.getColumnCount() && column >= 0){
                Object value = table.getValueAt(row, column);
                if(value instanceof JCheckBox){
                    JCheckBox button = (JCheckBox)value;
                    // The click is converted to the check box's own coordinates and dispatched to
                    // it; its selection is then flipped and the table repainted so the new state
                    // shows.
                    MouseEvent buttonMouseEvent = SwingUtilities.convertMouseEvent(table, e, button);
                    button.dispatchEvent(buttonMouseEvent);
                    button.setSelected(!button.isSelected());
                    table.repaint();
                }
            }
        }
        
         public void mouseReleased(MouseEvent e) { }
         public void mousePressed(MouseEvent e) { }
         public void mouseExited(MouseEvent e) { }
         public void mouseEntered(MouseEvent e) { }
         
         public JTableButtonMouseListener(JTable table){
            this.table = table;
         }
    }

    // Variables declaration
    private javax.swing.JLabel FreqDiagLabel;
    private javax.swing.JLabel ILabel;
    private javax.swing.JLabel JLabel;
    private javax.swing.JLabel KLabel;
    private javax.swing.JPanel centerPanel;
    private javax.swing.JButton custom_sandia_DiagnosticsDialog_applyButton;
    private javax.swing.JButton custom_sandia_DiagnosticsDialog_cancelButton;
    private javax.swing.JButton custom_sandia_DiagnosticsDialog_helpButton;
    private javax.swing.JLabel elemLabel;
    private javax.swing.JTextField elemTField;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JRadioButton radioDiagnosticDeltaTime;
    private javax.swing.JRadioButton radioDiagnosticNoTime;
    private javax.swing.JRadioButton radioDiagnosticTime;
    private javax.swing.JScrollPane scrollDiagnosticVariables;
    private javax.swing.JTextField textDiagnosticFrequency;
    private javax.swing.JTextField textDiagnosticI;
    private javax.swing.JTextField textDiagnosticJ;
    private javax.swing.JTextField textDiagnosticK;
    private javax.swing.ButtonGroup timeBGroup;
    
}
