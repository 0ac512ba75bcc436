/*
 * Builds a Swing dialog that gathers a diagnostic print location, a time mode, a print frequency,
 * per-variable selections and output options, then turns them into free-form command text. The
 * constructor lays out the widgets and shows either the I/J/K index fields or the element field,
 * depending on whether the visualizer bean reports a structured or an unstructured grid. Apply
 * checks the inputs in a fixed order, fills a DiagnosticCommand and hands its generated text to
 * the shell's command panel under the key "OUC". Each rejected input shows a message and leaves
 * the dialog open. The variable table holds JCheckBox cells that a mouse listener toggles, and
 * getDiagnosticVariableList reads them back when Apply runs.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.DiagnosticCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/** Class used for Diagnostics freeform command interface 
    @see acrDialog
 */


public class DiagnosticsDialog extends acrDialog {
 
    private String diffList[];
    /**
     * Variable table built by setDiagnosticVariables and read by getDiagnosticVariableList, so it
     * must exist before Apply is pressed.
     */
    private JTable table;
    private TableCellRenderer defaultRenderer;
    
  /** Creates a new instance of DiagnosticsDialog */
    public DiagnosticsDialog(acrShell shell, ShellBean b,  
        VisualizerBean vBean, boolean modal) {
        super(shell,b,vBean,modal);
        // Every widget field is null until initComponents creates it, so this call must come
        // before any line below that touches a widget.
        initComponents();
	// initComponents leaves the K label and field disabled, so they can be used only when the
	// program runs in 3D mode.
	if (Main.is3D()) {
            textDiagnosticK.setEnabled(true);
            KLabel.setEnabled(true);
        }
        // A structured grid shows the I/J/K row and an unstructured grid shows the element row. If
        // the bean throws, the trace is printed and every location field keeps its default
        // visibility, so both rows stay visible.
        try {
            ILabel.setVisible(_vBean.isStructured());
            JLabel.setVisible(_vBean.isStructured());
            KLabel.setVisible(_vBean.isStructured());
            textDiagnosticI.setVisible(_vBean.isStructured());
            textDiagnosticJ.setVisible(_vBean.isStructured());
            textDiagnosticK.setVisible(_vBean.isStructured());
	    elemLabel.setVisible(_vBean.isUnstructured());
            elemTField.setVisible(_vBean.isUnstructured());
        }
        catch (AcrException e) {
          e.printStackTrace();
        }
        // Puts the variable table into the scroll pane, which initComponents leaves empty.
        setDiagnosticVariables();
        // Makes Enter in any text field act as Apply.
        getRootPane().setDefaultButton(acrShell_DiagnosticsDialog_applyButton);
        packSpecial();
        // Hands the Help button to the inherited field, then sets up help under "ZDIAG", the same
        // key used as the dialog name.
        _helpButton = acrShell_DiagnosticsDialog_helpButton;
        // The default output name is the project name plus ".dgn", so a project "run1" gives
        // "run1.dgn". The field stays disabled until the file-name box is checked.
        jTextFieldFileName.setText(Main.getProjectName()+".dgn");
        initHelp("ZDIAG");
    }
    
     
    /**
     * Builds the tree: jPanel1 holds centerPanel in its centre and the button bar at the south.
     * centerPanel is a one-column GridBag whose rows hold the location panel, the time radios, the
     * frequency, the variable table (row 3) and the options (row 4).
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        timeBGroup = new ButtonGroup();
        jPanel1 = new JPanel();
        centerPanel = new JPanel();
        jPanel4 = new JPanel();
        ILabel = new JLabel();
        textDiagnosticI = new JTextField();
        JLabel = new JLabel();
        textDiagnosticJ = new JTextField();
        KLabel = new JLabel();
        textDiagnosticK = new JTextField();
        elemLabel = new JLabel();
        elemTField = new JTextField();
        jPanel6 = new JPanel();
        radioDiagnosticNoTime = new JRadioButton();
        radioDiagnosticDeltaTime = new JRadioButton();
        radioDiagnosticTime = new JRadioButton();
        jPanel7 = new JPanel();
        FreqDiagLabel = new JLabel();
        textDiagnosticFrequency = new JTextField();
        jPanel3 = new JPanel();
        scrollDiagnosticVariables = new JScrollPane();
        jPanel8 = new JPanel();
        jCheckBoxNow = new JCheckBox();
        jCheckBoxOpen = new JCheckBox();
        jCheckBoxHigh = new JCheckBox();
        jCheckBoxOff = new JCheckBox();
        jCheckBoxFileName = new JCheckBox();
        jTextFieldFileName = new JTextField();
        jPanel2 = new JPanel();
        jPanel5 = new JPanel();
        acrShell_DiagnosticsDialog_applyButton = new JButton();
        acrShell_DiagnosticsDialog_cancelButton = new JButton();
        acrShell_DiagnosticsDialog_helpButton = new JButton();

        setTitle("Diagnostics");
        setName("ZDIAG");
        // Closing the window runs closeDialog, which also disposes the dialog, whereas Cancel only
        // hides it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new BorderLayout());

        jPanel1.setMinimumSize(new Dimension(317, 400));
        jPanel1.setPreferredSize(new Dimension(362, 500));
        centerPanel.setLayout(new GridBagLayout());

        centerPanel.setBorder(new EtchedBorder());
        jPanel4.setLayout(new GridBagLayout());

        // Row 0 holds the I, J and K label/field pairs in columns 0 to 5. Row 1 holds the element
        // label and field in columns 0 and 1.
        jPanel4.setBorder(new TitledBorder(new EtchedBorder(), " Diagnostic Point Location ", TitledBorder.LEFT, TitledBorder.TOP));
        ILabel.setText("I =");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(9, 30, 0, 0);
        jPanel4.add(ILabel, gridBagConstraints1);

        textDiagnosticI.setColumns(5);
        textDiagnosticI.setMinimumSize(new Dimension(40, 20));
        textDiagnosticI.setName("textDiagnosticI");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(9, 5, 0, 0);
        jPanel4.add(textDiagnosticI, gridBagConstraints2);

        JLabel.setText(" J =");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(9, 4, 0, 4);
        jPanel4.add(JLabel, gridBagConstraints3);

        textDiagnosticJ.setColumns(5);
        textDiagnosticJ.setMinimumSize(new Dimension(40, 20));
        textDiagnosticJ.setName("textDiagnosticJ");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new Insets(9, 4, 0, 4);
        jPanel4.add(textDiagnosticJ, gridBagConstraints4);

        KLabel.setText(" K =");
        // Both K widgets start disabled; the constructor enables them only in 3D mode.
        KLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 4;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.insets = new Insets(9, 4, 0, 4);
        jPanel4.add(KLabel, gridBagConstraints5);

        textDiagnosticK.setMinimumSize(new Dimension(40, 20));
        textDiagnosticK.setName("textDiagnosticK");
        textDiagnosticK.setPreferredSize(new Dimension(55, 20));
        textDiagnosticK.setEnabled(false);
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 5;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = GridBagConstraints.WEST;
        // Giving the last column all the spare width keeps the I, J and K fields packed to the
        // left.
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.insets = new Insets(9, 4, 0, 4);
        jPanel4.add(textDiagnosticK, gridBagConstraints6);

        elemLabel.setText("Element Number = ");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.insets = new Insets(10, 0, 0, 0);
        jPanel4.add(elemLabel, gridBagConstraints7);

        elemTField.setColumns(5);
        elemTField.setHorizontalAlignment(SwingConstants.RIGHT);
        elemTField.setMinimumSize(new Dimension(40, 20));
        elemTField.setName("elemTField");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.insets = new Insets(10, 5, 0, 0);
        jPanel4.add(elemTField, gridBagConstraints8);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.fill = GridBagConstraints.BOTH;
        centerPanel.add(jPanel4, gridBagConstraints9);

        // The group lets at most one of the three radios be selected, and No Time starts selected,
        // so getDiagnosticTime starts out returning the empty keyword.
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

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        centerPanel.add(jPanel6, gridBagConstraints10);

        FreqDiagLabel.setText("Frequency of Diagnostic Information: ");
        jPanel7.add(FreqDiagLabel);

        // Defaults to 1, the smallest frequency that Apply accepts.
        textDiagnosticFrequency.setText("1");
        textDiagnosticFrequency.setMinimumSize(new Dimension(40, 20));
        textDiagnosticFrequency.setName("textDiagnosticFrequency");
        textDiagnosticFrequency.setPreferredSize(new Dimension(55, 20));
        jPanel7.add(textDiagnosticFrequency);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        centerPanel.add(jPanel7, gridBagConstraints11);

        jPanel3.setLayout(new BorderLayout());

        jPanel3.setMinimumSize(new Dimension(325, 200));
        jPanel3.setPreferredSize(new Dimension(350, 250));
        // The scroll pane is empty here; setDiagnosticVariables later sets its viewport to the
        // table.
        jPanel3.add(scrollDiagnosticVariables, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 3;
        gridBagConstraints12.fill = GridBagConstraints.BOTH;
        // weightx 1 lets the table panel take any extra width of centerPanel.
        gridBagConstraints12.weightx = 1.0;
        centerPanel.add(jPanel3, gridBagConstraints12);

        jPanel8.setLayout(new GridBagLayout());

        jPanel8.setBorder(new TitledBorder(new EtchedBorder(), "Options"));
        jPanel8.setPreferredSize(new Dimension(471, 101));
        // In row 0 of the options grid, NOW is in column 0, OFF in column 1, OPEN in column 2 and
        // HIGH in column 3. Row 1 holds the file-name box across columns 0 to 2 and its text field
        // in column 3.
        jCheckBoxNow.setText("NOW");
        jCheckBoxNow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxNowActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.fill = GridBagConstraints.BOTH;
        gridBagConstraints13.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jCheckBoxNow, gridBagConstraints13);

        jCheckBoxOpen.setText("OPEN");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 2;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.fill = GridBagConstraints.BOTH;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jCheckBoxOpen, gridBagConstraints14);

        jCheckBoxHigh.setText("HIGH");
        jCheckBoxHigh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxHighActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 3;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.fill = GridBagConstraints.BOTH;
        gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jCheckBoxHigh, gridBagConstraints15);

        jCheckBoxOff.setText("OFF");
        jCheckBoxOff.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxOffActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 0;
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jCheckBoxOff, gridBagConstraints16);

        jCheckBoxFileName.setText("Diagnostic Output File Name:");
        jCheckBoxFileName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxFileNameActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.gridwidth = 3;
        jPanel8.add(jCheckBoxFileName, gridBagConstraints17);

        // Stays disabled until the file-name box is checked.
        jTextFieldFileName.setEnabled(false);
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 3;
        gridBagConstraints18.gridy = 1;
        gridBagConstraints18.fill = GridBagConstraints.BOTH;
        jPanel8.add(jTextFieldFileName, gridBagConstraints18);

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 4;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        centerPanel.add(jPanel8, gridBagConstraints19);

        jPanel1.add(centerPanel, BorderLayout.CENTER);

        jPanel2.setLayout(new BorderLayout());

        acrShell_DiagnosticsDialog_applyButton.setText("Apply");
        acrShell_DiagnosticsDialog_applyButton.setName("acrShell_DiagnosticsDialog_applyButton");
        acrShell_DiagnosticsDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_DiagnosticsDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel5.add(acrShell_DiagnosticsDialog_applyButton);

        acrShell_DiagnosticsDialog_cancelButton.setText("Cancel");
        acrShell_DiagnosticsDialog_cancelButton.setName("acrShell_DiagnosticsDialog_cancelButton");
        acrShell_DiagnosticsDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_DiagnosticsDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel5.add(acrShell_DiagnosticsDialog_cancelButton);

        acrShell_DiagnosticsDialog_helpButton.setText("Help");
        acrShell_DiagnosticsDialog_helpButton.setName("acrShell_DiagnosticsDialog_helpButton");
        // The Help button gets no listener here; the constructor passes it to the inherited help
        // set-up.
        jPanel5.add(acrShell_DiagnosticsDialog_helpButton);

        jPanel2.add(jPanel5, BorderLayout.EAST);

        jPanel1.add(jPanel2, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Sizes the dialog before the table exists; the constructor calls packSpecial afterwards,
        // once the table is in place.
        pack();
    }//GEN-END:initComponents

    /**
     * Keeps the name field enabled only while the box is checked. Apply decides from the box, not
     * from the field's enabled state, whether to send the name.
     */
    private void jCheckBoxFileNameActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxFileNameActionPerformed
        jTextFieldFileName.setEnabled(jCheckBoxFileName.isSelected());
    }//GEN-LAST:event_jCheckBoxFileNameActionPerformed

    /**
     * Checking OFF disables NOW, and checking NOW disables OFF, so the user cannot turn both on
     * through the dialog. Disabling a box does not clear its selection.
     */
    private void jCheckBoxOffActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxOffActionPerformed
        if (jCheckBoxOff.isSelected())
            jCheckBoxNow.setEnabled(false);
        else
            jCheckBoxNow.setEnabled(true);
    }//GEN-LAST:event_jCheckBoxOffActionPerformed

    /**
     * Mirror of the OFF handler.
     */
    private void jCheckBoxNowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxNowActionPerformed
        if (jCheckBoxNow.isSelected())
            jCheckBoxOff.setEnabled(false);
        else
            jCheckBoxOff.setEnabled(true);
    }//GEN-LAST:event_jCheckBoxNowActionPerformed

    private void jCheckBoxHighActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxHighActionPerformed
    }//GEN-LAST:event_jCheckBoxHighActionPerformed

    /**
     * Only hides the dialog, so all field values are still there the next time it is shown.
     */
    private void acrShell_DiagnosticsDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_DiagnosticsDialog_cancelButtonActionPerformed
        setVisible(false);
    }//GEN-LAST:event_acrShell_DiagnosticsDialog_cancelButtonActionPerformed

    /**
     * Checks the location first: I, J and K for a structured grid, or the element number for an
     * unstructured one. It then checks the frequency, builds the command and hides the dialog. Any
     * failure returns early with a message and sends nothing.
     */
    private void acrShell_DiagnosticsDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_DiagnosticsDialog_applyButtonActionPerformed
          CommandPanel cmd = _bean.getCommandPanel();          
    DiagnosticCommand cmdString = new DiagnosticCommand();
   // One try covers every parse, so an integer error anywhere ends in the same message and leaves
   // the dialog open.
   try {
     if (_vBean.isStructured()) {
    String iStr = new String("");
    String jStr = new String("");
    String kStr = new String("");
    Integer iVal;
    Integer jVal;
    Integer kVal;
    iStr = textDiagnosticI.getText().trim();
    jStr = textDiagnosticJ.getText().trim();
    // Testing for empty text before parsing gives a specific message; parseInt("") would otherwise
    // throw and show only the generic integer message.
    if (iStr.length() == 0 || jStr.length() == 0) {
       showErrorMessage("Enter I and J Location of Diagnostic Print Locations As Integer Values");
       return;
    }
    // parseInt accepts a sign, so "-3" parses and the next check rejects it. Text such as
    // "3000000000" is outside int range and goes to the NumberFormatException handler.
    iVal = new Integer(Integer.parseInt(iStr));
    jVal = new Integer(Integer.parseInt(jStr));
    if (iVal.intValue() <= 0 || jVal.intValue() <= 0) {
       showErrorMessage("I And J Indices can't be Negative or Zero");
       return;
    }
    // K is read and checked only in 3D mode; in 2D mode anything typed in the K field is ignored.
    if (Main.is3D()) {
        kStr = textDiagnosticK.getText().trim();
        if (kStr.length() == 0) 
           {
           showErrorMessage("Enter K Location of Diagnostic Print Locations As Integer Values");
           return;
           }
        else {
           kVal = new Integer(Integer.parseInt(kStr));
           if (kVal.intValue() <= 0) 
            {
            showErrorMessage("K Indices can't be Negative or Zero");
            return;
            }
        }
     }
    // Built from the trimmed text, not from the parsed values. I=3, J=4, K=5 gives "node (3,4,5)",
    // and in 2D mode I=3, J=4 gives "node (3,4)".
    String node="node (";
    node+=iStr;
    node+=","+jStr;
    if (Main.is3D())
    node += ","+kStr;
    node+=")";
    cmdString.setDiagnosticNode(node);
  }
  else if (_vBean.isUnstructured()) {
    String elemStr = elemTField.getText().trim();
    Integer elemVal;
    if (elemStr == null || elemStr.length() == 0) {
     showErrorMessage("Enter Element Number ");
    return;
    }
    elemVal = new Integer(Integer.parseInt(elemStr));
   
    // The node text is set before the sign check, but a rejected value returns before the command
    // is sent. For example, "12" gives "ELEMent 12".
    cmdString.setDiagnosticNode("ELEMent " + elemStr);
    
    if (elemVal.intValue() <= 0) {
     showErrorMessage("Element Number can't be Negative or Zero");
    return;
    }
   }   
    // The frequency is checked for every grid type.
    String temp = new String("");
    temp = textDiagnosticFrequency.getText().trim();
    
    if (temp.length() == 0 ) {
    showErrorMessage("Enter Diagnostic Frequency  As Integer Value");
    return;
    }
        
    Integer fVal = new Integer(Integer.parseInt(temp));
    if (fVal.intValue() <= 0 ) {
     showErrorMessage("Diagnostic Frequency Value Can't be Negative or Zero");
     return;
     }
    // Stores the trimmed text, so " 5 " is sent as "5".
    cmdString.setDiagnosticFrequency(textDiagnosticFrequency.getText().trim());    
    cmdString.setDiagnosticTime(getDiagnosticTime());
    cmdString.setDiagnosticVariableList(getDiagnosticVariableList());
    // Option flags are passed in the order HIGH, OFF, NOW, OPEN.
    cmdString.setOptions(jCheckBoxHigh.isSelected(),jCheckBoxOff.isSelected(),
         jCheckBoxNow.isSelected(),jCheckBoxOpen.isSelected());
    // The name is sent untrimmed, and only when its box is checked.
    if (jCheckBoxFileName.isSelected())  
    cmdString.setFileName(jTextFieldFileName.getText());
    // Sends the generated text to the command panel taken from the bean at the start of this
    // method, under the key "OUC".
    cmd.setCommandText("OUC",cmdString.generateFreeformCommand());
    }catch (NumberFormatException nfe) {
         showErrorMessage("Only Integer Values are Allowed");
         return;
         }
    catch (AcrException e) {
          e.printStackTrace();
          showErrorMessage("Unable to determine the grid type: " + e.getMessage());
           return;
     }
   
    // Reached only when every check has passed and the command text has been set.
    setVisible(false);
  }//GEN-LAST:event_acrShell_DiagnosticsDialog_applyButtonActionPerformed
 
 
 
    
    /**
     * Maps the radio selection to a keyword: Time gives "TIME", Delta Time gives "DTIMe", and No
     * Time (or no selection) gives the empty string.
     */
    private String getDiagnosticTime() {
      
      String time = new String();
      if (radioDiagnosticTime.isSelected())
        time ="TIME";
      else if (radioDiagnosticDeltaTime.isSelected()) 
        time ="DTIMe";
      else if (radioDiagnosticNoTime.isSelected()) 
        time ="";
      return time;
      }
    /**
     * Closes the dialog
     */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Hides the dialog, then disposes it to release its window resources.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Shows a plain modal acrDialog on a new frame; it does not create a DiagnosticsDialog.
        acrDialog d = new acrDialog(new JFrame(), true);
        d.show();
    }

  public void setTabularCommand(String cmd)throws AcrException {
  }
  public void setAnalyticValue(String val) throws AcrException {
  }     
  /**
   * Builds the variable table from a DiagTableModel over the shell bean. The component renderer
   * and editor apply to columns whose model class is JComponent, and one shared header renderer is
   * set on every column. Calling this again replaces the table, which drops earlier selections
   * unless the model keeps them.
   */
  public void setDiagnosticVariables() {
  table = new JTable(new DiagTableModel(_bean));
  table.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
  table.setDefaultEditor(JComponent.class, new JComponentCellEditor());
  MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();
  Enumeration columns = table.getColumnModel().getColumns();
  while (columns.hasMoreElements()) {
     ((TableColumn)columns.nextElement()).setHeaderRenderer(renderer);
     }
     scrollDiagnosticVariables.setViewportView(table);
     table.addMouseListener(new JTableButtonMouseListener(table));
  }
  /**
   * Turns clicks on the table into check-box toggles, because a box shown only through the
   * renderer does not receive mouse events itself.
   */
  class JTableButtonMouseListener implements MouseListener {

    private JTable table;

  public JTableButtonMouseListener(JTable table) {
    this.table = table;
    }
  public void mouseClicked(MouseEvent e) {
    int column = table.getColumnModel().getColumnIndexAtX(e.getX());
    // Assumes every row has the same height. With a row height of 16, a click at y=40 maps to row
    // 2.
    int row    = e.getY()/table.getRowHeight();

    // Ignores clicks below the last row or outside any column; getColumnIndexAtX returns -1 when
    // the point is past the columns.
    if (row >= table.getRowCount() || row < 0 || column >= table.getColumnCount() || column < 0)
      return;

    Object value = table.getValueAt(row, column);

    // Only check-box cells react. The click is converted to the box's coordinates and dispatched
    // to it, then the box is flipped by hand and the table repainted so the new state shows.
    if (value instanceof JCheckBox) {
      JCheckBox button = (JCheckBox)value;
      // dispatch event
      button.dispatchEvent(SwingUtilities.convertMouseEvent(table, e, button));
      button.setSelected(!button.isSelected());
      table.repaint();
      }
    }
  public void mouseExited(MouseEvent e) { /* no-op */ }
  public void mousePressed(MouseEvent e) { /* no-op */ }
  public void mouseReleased(MouseEvent e) { /* no-op */ }
  public void mouseEntered(MouseEvent e) { /* no-op */ }
  }
  /**
   * Expects each row of the model to hold a JLabel with the variable name in column 0 and
   * JCheckBox cells in columns 1 to 4; any other cell type makes a cast fail. Columns 1 to 4 add
   * the name with the prefix "", "D", "B" or "R", each followed by a space. If row "U" has columns
   * 1 and 3 checked, the result is "U BU ". If nothing is checked, the result is empty.
   */
  private String getDiagnosticVariableList() {
  String variableList = new String();

  DiagTableModel model =  (DiagTableModel) table.getModel();
  int row = table.getRowCount();
  int col = table.getColumnCount();

 for (int i=0; i < row ; i++ )
  {
        JCheckBox pcheckBox = (JCheckBox) model.getValueAt(i,1);
        JCheckBox dcheckBox = (JCheckBox) model.getValueAt(i,2);
        JCheckBox bcheckBox = (JCheckBox) model.getValueAt(i,3);
        JCheckBox rcheckBox = (JCheckBox) model.getValueAt(i,4);
        if (pcheckBox.isSelected()) {
          variableList += ((JLabel) model.getValueAt(i,0)).getText().trim()+" ";
        }   
        if (dcheckBox.isSelected()) {
          variableList += "D" + ((JLabel) model.getValueAt(i,0)).getText().trim()+" ";
        }
        if (bcheckBox.isSelected()) { 
          variableList += "B" + ((JLabel) model.getValueAt(i,0)).getText().trim()+" ";
        }
        if (rcheckBox.isSelected()) {
          variableList += "R" + ((JLabel) model.getValueAt(i,0)).getText().trim()+" ";
        }
     }    
  return variableList;  
 }  
 
      // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel FreqDiagLabel;
    /**
     * Widget fields created by initComponents; each is null until that method runs.
     */
    private JLabel ILabel;
    /**
     * This field is named JLabel. Where an expression is expected, that name means this field,
     * while in type positions such as new JLabel() it still means the Swing class.
     */
    private JLabel JLabel;
    private JLabel KLabel;
    private JButton acrShell_DiagnosticsDialog_applyButton;
    private JButton acrShell_DiagnosticsDialog_cancelButton;
    private JButton acrShell_DiagnosticsDialog_helpButton;
    private JPanel centerPanel;
    private JLabel elemLabel;
    private JTextField elemTField;
    private JCheckBox jCheckBoxFileName;
    private JCheckBox jCheckBoxHigh;
    private JCheckBox jCheckBoxNow;
    private JCheckBox jCheckBoxOff;
    private JCheckBox jCheckBoxOpen;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JTextField jTextFieldFileName;
    private JRadioButton radioDiagnosticDeltaTime;
    private JRadioButton radioDiagnosticNoTime;
    private JRadioButton radioDiagnosticTime;
    private JScrollPane scrollDiagnosticVariables;
    private JTextField textDiagnosticFrequency;
    private JTextField textDiagnosticI;
    private JTextField textDiagnosticJ;
    private JTextField textDiagnosticK;
    private ButtonGroup timeBGroup;
  }
