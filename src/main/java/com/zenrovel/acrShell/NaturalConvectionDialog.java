/*
 * Lets the user define natural convection for the model in one of three tabbed forms (Boussinesq
 * approximation, direct momentum source, gravity with variable density) and turns the active tab
 * into a free-form command. initComponents builds all three tabs and the Apply, Cancel and Help
 * buttons. Each tab's direction combo box rebuilds the shared finalGravity vector string from that
 * tab's gravity field. Apply looks only at the selected tab: it checks that tab's fields in a
 * fixed order, derives coefficients from the parsed numbers, fills the matching command object,
 * stores its output under "NOF" in the bean's command panel and hides the dialog. Any empty or
 * non-numeric field shows an error and leaves the dialog open with nothing stored.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.BossnesqNaturalConvectionCommand;
import com.zenrovel.freeForm.answer.DirectNaturalConvectionCommand;
import com.zenrovel.freeForm.answer.VariableDensityNaturalConvectionCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class NaturalConvectionDialog extends acrDialog  {
    /**
     * Axis labels shared by all three direction combo boxes; the position in this array is the
     * selected index that the gravity checks map to a vector slot (0 is the first component, 1 the
     * second, 2 the third).
     */
    private String[] _dirs = {"X", "Y", "Z"};
    
    private JPanel jPanel1;
    private JButton acrShell_NaturalConvectionDialog_applyButton;
    private JButton acrShell_NaturalConvectionDialog_cancelButton;
    private JButton acrShell_NaturalConvectionDialog_helpButton;
    private JPanel jPanel2;
    private JTabbedPane jTabbedPane1;
    private JPanel jPanel3;
    private JPanel boussinesqPanel;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextArea jTextArea1;
    private JComboBox gravityCBox;
    private JPanel jPanel6;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JTextArea jTextArea2;
    /**
     * Direction selectors for the Direct Source tab (suffix 1) and the Gravity & Var. Density tab
     * (suffix 2); gravityCBox belongs to the Boussinesq tab.
     */
    private JComboBox gravityCBox1;
    private JComboBox gravityCBox2;
    private JPanel jPanel7;
    private JTextArea jTextArea3;
    /**
     * Input fields grouped by tab: the unsuffixed avgTemp, density and gravity fields are on the
     * Boussinesq tab; the suffix-1 fields and constantPTField are on Direct Source; the suffix-2
     * fields, mWeightTField and constantPTField1 are on Gravity & Var. Density.
     */
    private JTextField gravityTField2;
    private JTextField densityTField2;
    private JTextField mWeightTField;
    private JTextField constantPTField1;
    private JTextField gravityTField1;
    private JTextField densityTField1;
    private JTextField constantPTField;
    private JTextField gravityTField;
    private JTextField densityTField;
    private JTextField avgTempTField1;
    private JTextField avgTempTField;
    // Gravity vector as "gx,gy,gz", built from the selected direction
    String finalGravity = new String();
    /**
     * Set to true by the matching direction handler (clicked for the Boussinesq tab, clicked1 for
     * Direct Source, clicked2 for Gravity & Var. Density); nothing in this class resets them.
     */
    boolean clicked = false;
    boolean clicked1 = false;
    boolean clicked2 = false;
        
    
    
	/** Creates a new instance of NaturalConvectionDialog */
	public NaturalConvectionDialog(acrShell parentFrame, ShellBean bean, VisualizerBean visBean, boolean modal) {
		
        // The inherited dialog is set up with the parent frame and beans first; Apply later reads
        // the command panel from the inherited _bean.
        super(parentFrame, bean, visBean, modal);

        // The components must exist before the density prefill and the default-button setup below
        // touch them.
        initComponents();
        
        // Prefills only the Boussinesq density field, and only when a density is already known and
        // the model does not use variable density; the other tabs always start empty.
        if (Main.getDensity()!=null && Main.isVariableDensity() == false)
			densityTField.setText(""+Main.getDensity());
        
        // Makes Enter in any field act like the Apply button.
        getRootPane().setDefaultButton(acrShell_NaturalConvectionDialog_applyButton);
        packSpecial();
        // The Help button is assigned to the inherited _helpButton field before initHelp is called
        // with the "ZDENS" key; this class adds no listener to it.
        _helpButton = acrShell_NaturalConvectionDialog_helpButton;
        this.initHelp("ZDENS");        
    }
    
    /**
     * Builds every widget, lays out each tab's form with GridBagLayout inside its own inner panel,
     * adds the three tabs in a fixed order and puts the button bar at the bottom. The tab order
     * sets the indices that Apply switches on: 0 Boussinesq, 1 Direct Source, 2 Gravity & Var.
     * Density.
     */
    private void initComponents() {
    
       jPanel2 = new JPanel();
       jTabbedPane1 = new JTabbedPane();
       boussinesqPanel = new JPanel();
       jPanel6 = new JPanel();
       jLabel1 = new JLabel();
       jLabel2 = new JLabel();
       jLabel4 = new JLabel();
       avgTempTField = new JTextField();
       gravityTField = new JTextField();
       gravityCBox = new JComboBox(_dirs);
       densityTField = new JTextField();
       jTextArea1 = new JTextArea();
       jLabel3 = new JLabel();
       jPanel4 = new JPanel();
       jPanel3 = new JPanel();
       jLabel5 = new JLabel();
       jLabel6 = new JLabel();
       jLabel7 = new JLabel();
       avgTempTField1 = new JTextField();
       gravityTField1 = new JTextField();
       gravityCBox1 = new JComboBox(_dirs);
       densityTField1 = new JTextField();
       jTextArea2 = new JTextArea();
       jLabel8 = new JLabel();
       jLabel9 = new JLabel();
       constantPTField = new JTextField();
       jPanel5 = new JPanel();
       jPanel7 = new JPanel();
       jLabel10 = new JLabel();
       jLabel11 = new JLabel();
       gravityTField2 = new JTextField();
       gravityCBox2 = new JComboBox(_dirs);
       densityTField2 = new JTextField();
       jTextArea3 = new JTextArea();
       jLabel13 = new JLabel();
       jLabel14 = new JLabel();
       mWeightTField = new JTextField();
       jLabel15 = new JLabel();
       constantPTField1 = new JTextField();
       jPanel1 = new JPanel();
       acrShell_NaturalConvectionDialog_applyButton = new JButton();
       acrShell_NaturalConvectionDialog_cancelButton = new JButton();
       acrShell_NaturalConvectionDialog_helpButton = new JButton();
              
       
       setTitle("Natural Convection Specification");
       // Closing the window through its frame control hides and disposes the dialog like Cancel,
       // so nothing is applied.
       addWindowListener(new java.awt.event.WindowAdapter() {
           public void windowClosing(java.awt.event.WindowEvent evt) {
               closeDialog(evt);
           }
       });

       jPanel2.setLayout(new BorderLayout());

       jTabbedPane1.setName("jTabbedPane1");
       boussinesqPanel.setName("Boussinesq Approach");
       
       jPanel6.setLayout(new GridBagLayout());

       // Empty 10-pixel margin around the Boussinesq form.
       jPanel6.setBorder(new EmptyBorder(new Insets(10,10,10,10)));
               
       // Each form uses the same grid: column 0 for labels, column 1 for value fields, column 2
       // for "In Direction :" and column 3 for the direction combo box. In this tab, row 1 holds
       // the average temperature, row 2 the density and row 3 the gravity.
       jLabel1.setText("Density");
       GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
       gridbagconstraints1.gridx = 0;
       gridbagconstraints1.gridy = 2;
       gridbagconstraints1.anchor = GridBagConstraints.WEST;
       gridbagconstraints1.insets = new Insets(2, 2, 2, 2);
       jPanel6.add(jLabel1, gridbagconstraints1);
     
       jLabel2.setText("Gravity");
       GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
       gridbagconstraints2.gridx = 0;
       gridbagconstraints2.gridy = 3;
       gridbagconstraints2.anchor = GridBagConstraints.WEST;
       // The larger 12-pixel bottom inset is used on the last row of the form to leave space
       // before the panel edge.
       gridbagconstraints2.insets = new Insets(2, 2, 12, 2);
       jPanel6.add(jLabel2, gridbagconstraints2);
       
       jLabel4.setText("Average Temperature");
       GridBagConstraints gridbagconstraints19 = new GridBagConstraints();
       gridbagconstraints19.gridx = 0;
       gridbagconstraints19.gridy = 1;
       gridbagconstraints19.anchor = GridBagConstraints.WEST;
       gridbagconstraints19.insets = new Insets(2, 2, 2, 2);
       jPanel6.add(jLabel4, gridbagconstraints19);
      
       avgTempTField.setColumns(8);
       avgTempTField.setName("avgTempTField");
       GridBagConstraints gridbagconstraints20 = new GridBagConstraints();
       gridbagconstraints20.gridx = 1;
       gridbagconstraints20.gridy = 1;
       gridbagconstraints20.insets = new Insets(2, 2, 2, 2);
       jPanel6.add(avgTempTField, gridbagconstraints20);      
             
       gravityTField.setColumns(8);
       gravityTField.setName("gravityTField");
       GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
       gridbagconstraints3.gridx = 1;
       gridbagconstraints3.gridy = 3;
       gridbagconstraints3.insets = new Insets(2, 2, 12, 2);
       jPanel6.add(gravityTField, gridbagconstraints3);

       // Fixed preferred and minimum sizes keep the combo box the same width in every tab
       // regardless of the layout.
       gravityCBox.setPreferredSize(new Dimension(77, 27));
       gravityCBox.setName("gravityCBox");
       gravityCBox.setMinimumSize(new Dimension(77, 27));
       // Changing the direction immediately rebuilds finalGravity from the current gravity text;
       // Apply rebuilds it again, so a later edit of the gravity field is still picked up.
       gravityCBox.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               gravityCBoxActionPerformed(evt);
           }
       });

       GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
       gridbagconstraints4.gridx = 3;
       gridbagconstraints4.gridy = 3;
       gridbagconstraints4.insets = new Insets(2, 2, 12, 2);
       jPanel6.add(gravityCBox, gridbagconstraints4);
      
       densityTField.setColumns(8);
       densityTField.setName("densityTField");
       GridBagConstraints gridbagconstraints11 = new GridBagConstraints();
       gridbagconstraints11.gridx = 1;
       gridbagconstraints11.gridy = 2;
       gridbagconstraints11.insets = new Insets(2, 2, 2, 2);
       jPanel6.add(densityTField, gridbagconstraints11);
      
       jTextArea1.setWrapStyleWord(true);
       jTextArea1.setLineWrap(true);
       jTextArea1.setEditable(false);
       // Read-only explanation on a grey background; it states that the density change with
       // temperature follows dRHO/dT = -RHO/T, which Apply uses to derive the expansion
       // coefficient.
       jTextArea1.setText("Natural Convection by Boussinesq Approximation:\nFrom gas law for density: dRHO/dT = -RHO/T\nHence Average Temperature, Density and Gravity are sufficient to make a Boussinesq Approximation.\n");
       jTextArea1.setBackground(new Color(204, 204, 204));
       GridBagConstraints gridbagconstraints12 = new GridBagConstraints();
       // Spans all four grid columns so the wrapped text runs the full width of the form.
       gridbagconstraints12.gridwidth = 4;
       gridbagconstraints12.fill = GridBagConstraints.HORIZONTAL;
       gridbagconstraints12.insets = new Insets(2, 2, 2, 2);
       jPanel6.add(jTextArea1, gridbagconstraints12);
      

       jLabel3.setText("In Direction : ");
       GridBagConstraints gridbagconstraints13 = new GridBagConstraints();
       gridbagconstraints13.gridx = 2;
       gridbagconstraints13.gridy = 3;
       gridbagconstraints13.insets = new Insets(2, 2, 12, 2);
       jPanel6.add(jLabel3, gridbagconstraints13);


       // The GridBag form sits inside boussinesqPanel, whose default FlowLayout keeps the form at
       // its preferred size instead of stretching it.
       boussinesqPanel.add(jPanel6);

       // First tab added, so it has index 0 for the Apply handler.
       jTabbedPane1.addTab("Boussinesq Approach", null, boussinesqPanel, "");

       // Disabling a JPanel does not disable its child fields or its tab, so this tab can still be
       // selected and edited, and Apply handles it as index 1.
       jPanel4.setEnabled(false);
       
       jPanel3.setLayout(new GridBagLayout());

       jPanel3.setBorder(new EmptyBorder(new Insets(10,10,10,10)));
               
       jLabel5.setText("Density");
       GridBagConstraints gridbagconstraints21 = new GridBagConstraints();
       gridbagconstraints21.gridx = 0;
       gridbagconstraints21.gridy = 2;
       gridbagconstraints21.anchor = GridBagConstraints.WEST;
       gridbagconstraints21.insets = new Insets(2, 2, 2, 2);
       jPanel3.add(jLabel5, gridbagconstraints21);
     
       jLabel6.setText("Gravity");
       GridBagConstraints gridbagconstraints22 = new GridBagConstraints();
       gridbagconstraints22.gridx = 0;
       gridbagconstraints22.gridy = 3;
       gridbagconstraints22.anchor = GridBagConstraints.WEST;
       gridbagconstraints22.insets = new Insets(2, 2, 2, 2);
       jPanel3.add(jLabel6, gridbagconstraints22);
       
       jLabel7.setText("Average Temperature");
       GridBagConstraints gridbagconstraints23 = new GridBagConstraints();
       gridbagconstraints23.gridx = 0;
       gridbagconstraints23.gridy = 1;
       gridbagconstraints23.anchor = GridBagConstraints.WEST;
       gridbagconstraints23.insets = new Insets(2, 2, 2, 2);
       jPanel3.add(jLabel7, gridbagconstraints23);
      
       avgTempTField1.setColumns(8);
       avgTempTField1.setName("avgTempTField1");
       GridBagConstraints gridbagconstraints24 = new GridBagConstraints();
       gridbagconstraints24.gridx = 1;
       gridbagconstraints24.gridy = 1;
       gridbagconstraints24.insets = new Insets(2, 2, 2, 2);
       jPanel3.add(avgTempTField1, gridbagconstraints24);      
             
       gravityTField1.setColumns(8);
       gravityTField1.setName("gravityTField1");
       GridBagConstraints gridbagconstraints25 = new GridBagConstraints();
       gridbagconstraints25.gridx = 1;
       gridbagconstraints25.gridy = 3;
       gridbagconstraints25.insets = new Insets(2, 2, 2, 2);
       jPanel3.add(gravityTField1, gridbagconstraints25);

       gravityCBox1.setPreferredSize(new Dimension(77, 27));
       gravityCBox1.setName("gravityCBox1");
       gravityCBox1.setMinimumSize(new Dimension(77, 27));
       gravityCBox1.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               gravityCBox1ActionPerformed(evt);
           }
       });

       GridBagConstraints gridbagconstraints26 = new GridBagConstraints();
       gridbagconstraints26.gridx = 3;
       gridbagconstraints26.gridy = 3;
       gridbagconstraints26.insets = new Insets(2, 2, 2, 2);
       jPanel3.add(gravityCBox1, gridbagconstraints26);
       
       densityTField1.setColumns(8);
       densityTField1.setName("densityTField1");
       GridBagConstraints gridbagconstraints27 = new GridBagConstraints();
       gridbagconstraints27.gridx = 1;
       gridbagconstraints27.gridy = 2;
       gridbagconstraints27.insets = new Insets(2, 2, 2, 2);
       jPanel3.add(densityTField1, gridbagconstraints27);
      
       jTextArea2.setWrapStyleWord(true);
       jTextArea2.setLineWrap(true);
       jTextArea2.setEditable(false);
       jTextArea2.setText("Natural Convection by Source Term For Momentum equation\nFrom gas law for density: dRHO/dT = -RHO/T\nHence Average Temperature, Density and Gravity and Linear Function For P are sufficient to make a Momentum Equation.\n");
       jTextArea2.setBackground(new Color(204, 204, 204));
       GridBagConstraints gridbagconstraints28 = new GridBagConstraints();
       gridbagconstraints28.gridwidth = 4;
       gridbagconstraints28.fill = GridBagConstraints.HORIZONTAL;
       gridbagconstraints28.insets = new Insets(2, 2, 2, 2);
       jPanel3.add(jTextArea2, gridbagconstraints28);
      

       jLabel8.setText("In Direction : ");
       GridBagConstraints gridbagconstraints29 = new GridBagConstraints();
       gridbagconstraints29.gridx = 2;
       gridbagconstraints29.gridy = 3;
       gridbagconstraints29.insets = new Insets(2, 2, 2, 2);
       jPanel3.add(jLabel8, gridbagconstraints29);

       // Row 4 holds the constant for P, which Apply combines with density times gravity to build
       // the P coefficient.
       jLabel9.setText("Constant For P");
       GridBagConstraints gridbagconstraints30 = new GridBagConstraints();
       gridbagconstraints30.gridx = 0;
       gridbagconstraints30.gridy = 4;
       gridbagconstraints30.anchor = GridBagConstraints.WEST;
       gridbagconstraints30.insets = new Insets(2, 2, 12, 2);
       jPanel3.add(jLabel9, gridbagconstraints30);
      
       constantPTField.setColumns(8);
       constantPTField.setPreferredSize(new Dimension(88, 21));
       constantPTField.setName("constantPTField");
       GridBagConstraints gridbagconstraints31 = new GridBagConstraints();
       gridbagconstraints31.gridx = 1;
       gridbagconstraints31.gridy = 4;
       gridbagconstraints31.insets = new Insets(2, 2, 12, 2);
       jPanel3.add(constantPTField, gridbagconstraints31);

       jPanel4.add(jPanel3);
       
       // Second tab, index 1 for Apply; its tooltip text is "not active".
       jTabbedPane1.addTab("Direct Source", null, jPanel4, "not active");

       // As with jPanel4, this disables only the container, not the tab or the fields inside it.
       jPanel5.setEnabled(false);
       
       jPanel7.setLayout(new GridBagLayout());

       jPanel7.setBorder(new EmptyBorder(new Insets(10,10,10,10)));
       
       jLabel10.setText("Density");
       GridBagConstraints gridbagconstraints40 = new GridBagConstraints();
       gridbagconstraints40.gridx = 0;
       gridbagconstraints40.gridy = 2;
       gridbagconstraints40.anchor = GridBagConstraints.WEST;
       gridbagconstraints40.insets = new Insets(2, 2, 2, 2);
       jPanel7.add(jLabel10, gridbagconstraints40);
     
       jLabel11.setText("Gravity");
       GridBagConstraints gridbagconstraints41 = new GridBagConstraints();
       gridbagconstraints41.gridx = 0;
       gridbagconstraints41.gridy = 3;
       gridbagconstraints41.anchor = GridBagConstraints.WEST;
       gridbagconstraints41.insets = new Insets(2, 2, 2, 2);
       jPanel7.add(jLabel11, gridbagconstraints41);
       
       
             
       gravityTField2.setColumns(8);
       gravityTField2.setName("gravityTField2");
       GridBagConstraints gridbagconstraints44 = new GridBagConstraints();
       gridbagconstraints44.gridx = 1;
       gridbagconstraints44.gridy = 3;
       // The fields in this tab use a 7-pixel left inset, slightly wider than the 2 pixels in the
       // other tabs.
       gridbagconstraints44.insets = new Insets(2, 7, 2, 2);
       jPanel7.add(gravityTField2, gridbagconstraints44);

       gravityCBox2.setPreferredSize(new Dimension(77, 27));
       gravityCBox2.setName("gravityCBox2");
       gravityCBox2.setMinimumSize(new Dimension(77, 27));
       gravityCBox2.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               gravityCBox2ActionPerformed(evt);
           }
       });

       GridBagConstraints gridbagconstraints45 = new GridBagConstraints();
       gridbagconstraints45.gridx = 3;
       gridbagconstraints45.gridy = 3;
       // This combo box fills its whole cell and has no side insets, unlike the combo boxes on the
       // other tabs.
       gridbagconstraints45.fill = GridBagConstraints.BOTH;
       gridbagconstraints45.insets = new Insets(2, 0, 2, 0);
       jPanel7.add(gravityCBox2, gridbagconstraints45);
      
       densityTField2.setColumns(8);
       densityTField2.setName("densityTField2");
       GridBagConstraints gridbagconstraints46 = new GridBagConstraints();
       gridbagconstraints46.gridx = 1;
       gridbagconstraints46.gridy = 2;
       gridbagconstraints46.insets = new Insets(2, 7, 2, 2);
       jPanel7.add(densityTField2, gridbagconstraints46);
      
       jTextArea3.setWrapStyleWord(true);
       jTextArea3.setLineWrap(true);
       jTextArea3.setEditable(false);
       // Explains that this option adds RHO_avg * G * Y to P and uses density, gravity and
       // molecular weight; Apply sends the density itself as "GAS LAW".
       jTextArea3.setText("Natural Convection by coupling of gravity and variable density\nIn this option a term equal to RHO_avg * G * Y is added to P\nHence  Density and Gravity and Gas Molecular weight are used for Calculating Natural Convection\n");
       jTextArea3.setBackground(new Color(204, 204, 204));
       GridBagConstraints gridbagconstraints48 = new GridBagConstraints();
       gridbagconstraints48.gridwidth = 4;
       gridbagconstraints48.fill = GridBagConstraints.HORIZONTAL;
       gridbagconstraints48.insets = new Insets(2, 2, 2, 2);
       jPanel7.add(jTextArea3, gridbagconstraints48);
      

       jLabel13.setText("In Direction : ");
       GridBagConstraints gridbagconstraints49 = new GridBagConstraints();
       gridbagconstraints49.gridx = 2;
       gridbagconstraints49.gridy = 3;
       gridbagconstraints49.insets = new Insets(2, 2, 2, 2);
       jPanel7.add(jLabel13, gridbagconstraints49);

       // Row 4 is the molecular weight, which Apply accepts only as an integer; row 5 is the
       // constant for P.
       jLabel14.setText("Molecular Weight");
       GridBagConstraints gridbagconstraints50 = new GridBagConstraints();
       gridbagconstraints50.gridx = 0;
       gridbagconstraints50.gridy = 4;
       gridbagconstraints50.anchor = GridBagConstraints.WEST;
       gridbagconstraints50.insets = new Insets(2, 2, 2, 2);
       jPanel7.add(jLabel14, gridbagconstraints50);
      
       mWeightTField.setColumns(8);
       mWeightTField.setPreferredSize(new Dimension(88, 21));
       mWeightTField.setName("mWeightTField");
       GridBagConstraints gridbagconstraints51 = new GridBagConstraints();
       gridbagconstraints51.gridx = 1;
       gridbagconstraints51.gridy = 4;
       gridbagconstraints51.insets = new Insets(2, 7, 2, 2);
       jPanel7.add(mWeightTField, gridbagconstraints51);

       jLabel15.setText("Constant For P");
       GridBagConstraints gridbagconstraints53 = new GridBagConstraints();
       gridbagconstraints53.gridx = 0;
       gridbagconstraints53.gridy = 5;
       gridbagconstraints53.anchor = GridBagConstraints.WEST;
       gridbagconstraints53.insets = new Insets(2, 2, 12, 2);
       jPanel7.add(jLabel15, gridbagconstraints53);
      
       constantPTField1.setColumns(8);
       constantPTField1.setPreferredSize(new Dimension(88, 21));
       constantPTField1.setName("constantPTField1");
       GridBagConstraints gridbagconstraints54 = new GridBagConstraints();
       gridbagconstraints54.gridx = 1;
       gridbagconstraints54.gridy = 5;
       gridbagconstraints54.insets = new Insets(2, 7, 12, 2);
       jPanel7.add(constantPTField1, gridbagconstraints54);

       jPanel5.add(jPanel7);
       
       // Third tab, index 2 for Apply; its tooltip text is "not active".
       jTabbedPane1.addTab("Gravity & Var. Density", null, jPanel5, "not active");


       // The tabbed pane fills the centre of the content pane, and the button bar goes to the
       // south edge.
       jPanel2.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

       getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

       // Right-aligned button bar in the order Apply, Cancel, Help.
       jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

       acrShell_NaturalConvectionDialog_applyButton.setText("Apply");
       acrShell_NaturalConvectionDialog_applyButton.setName("acrShell_NaturalConvectionDialog_applyButton");
       acrShell_NaturalConvectionDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               acrShell_NaturalConvectionDialog_applyButtonActionPerformed(evt);
           }
       });

       jPanel1.add(acrShell_NaturalConvectionDialog_applyButton);

       acrShell_NaturalConvectionDialog_cancelButton.setText("Cancel");
       acrShell_NaturalConvectionDialog_cancelButton.setName("acrShell_NaturalConvectionDialog_cancelButton");
       acrShell_NaturalConvectionDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(java.awt.event.ActionEvent evt) {
               acrShell_NaturalConvectionDialog_cancelButtonActionPerformed(evt);
           }
       });

       jPanel1.add(acrShell_NaturalConvectionDialog_cancelButton);

       // The Help button gets no listener here; the constructor passes it to the inherited help
       // setup.
       acrShell_NaturalConvectionDialog_helpButton.setText("Help");
       acrShell_NaturalConvectionDialog_helpButton.setName("acrShell_NaturalConvectionDialog_helpButton");
       jPanel1.add(acrShell_NaturalConvectionDialog_helpButton);

       getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

       // Sizes the dialog to the preferred sizes of all tabs; the constructor calls packSpecial
       // after this.
       pack();
           

    }

    /**
     * Handles a direction change on the Gravity & Var. Density tab by marking it and rebuilding
     * finalGravity from that tab's fields.
     */
    private void gravityCBox2ActionPerformed(ActionEvent evt) {
        clicked2 = true;
        doVariableGravityCheck();

    }

    /**
     * Handles a direction change on the Direct Source tab by marking it and rebuilding
     * finalGravity from that tab's fields.
     */
    private void gravityCBox1ActionPerformed(ActionEvent evt) {
        clicked1 = true;
        doDirectGravityCheck();

    }
    
    /**
     * Handles a direction change on the Boussinesq tab by marking it and rebuilding finalGravity
     * from that tab's fields.
     */
    private void gravityCBoxActionPerformed(ActionEvent evt) {
        clicked = true;
        doGravityCheck();
    }
    
    /**
     * Writes the trimmed Boussinesq gravity text into the slot chosen by gravityCBox and zeros
     * into the other two slots. For example, "-9.81" with index 1 gives "0,-9.81,0". The raw text
     * is used, not a parsed number, so whatever was typed (including an empty string) goes into
     * the vector.
     */
    private void doGravityCheck() {
        int selected = gravityCBox.getSelectedIndex();
        String gravity = gravityTField.getText().trim();
        
        // An index outside 0 to 2, such as -1 when nothing is selected, matches no case and leaves
        // finalGravity as it was.
        switch (selected) {
            case 0:
                finalGravity = gravity + "," + "0" + "," + "0";
                break;
            case 1:
                finalGravity = "0" + "," + gravity + "," + "0";
                break;
            case 2:
                finalGravity = "0" + "," + "0"  + "," + gravity ;
                break;
        }
    }
    
		/**
		 * Same mapping as doGravityCheck, but reads gravityCBox1 and gravityTField1 from the
		 * Direct Source tab. It writes the same shared finalGravity field.
		 */
		private void doDirectGravityCheck() {
        int selected = gravityCBox1.getSelectedIndex();
        String gravity = gravityTField1.getText().trim();
        
        switch (selected) {
            case 0:
                finalGravity = gravity + "," + "0" + "," + "0";
                break;
            case 1:
                finalGravity = "0" + "," + gravity + "," + "0";
                break;
            case 2:
                finalGravity = "0" + "," + "0"  + "," + gravity ;
                break;
        }
    }
		
  	/**
  	 * Same mapping as doGravityCheck, but reads gravityCBox2 and gravityTField2 from the Gravity &
  	 * Var. Density tab. Because finalGravity is shared by all tabs, each Apply branch calls its
  	 * own check again before using the field.
  	 */
  	private void doVariableGravityCheck() {
        int selected = gravityCBox2.getSelectedIndex();
        String gravity = gravityTField2.getText().trim();
        
        switch (selected) {
            case 0:
                finalGravity = gravity + "," + "0" + "," + "0";
                break;
            case 1:
                finalGravity = "0" + "," + gravity + "," + "0";
                break;
            case 2:
                finalGravity = "0" + "," + "0"  + "," + gravity ;
                break;
        }
    }

    /**
     * Checks and converts only the selected tab, builds that tab's command object and stores its
     * free-form text under "NOF". Each check that fails shows a message and returns before
     * anything is stored, leaving the dialog open. The dialog is hidden only after a branch
     * finishes.
     */
    private void acrShell_NaturalConvectionDialog_applyButtonActionPerformed(ActionEvent evt) {
        // Taken before the tab check; it is used only when a branch reaches setCommandText.
        CommandPanel command = _bean.getCommandPanel();

        // Boussinesq branch: checks the average temperature, then the density, then the gravity,
        // each for being non-empty and parsable as a double.
        if(jTabbedPane1.getSelectedIndex() == 0) {

        	   BossnesqNaturalConvectionCommand bossaConvection = new BossnesqNaturalConvectionCommand();

           String densityString = densityTField.getText().trim();
           Double density = new Double(0);

           String avgTempString = avgTempTField.getText().trim();
           Double avgTemp;

           // The text was trimmed above, so a field holding only spaces counts as empty.
           if(avgTempString == null || avgTempString.length() == 0) {
           showErrorMessage("Specify Average Temperature For Natural Convection");
           return;
           }
                                                                                      
           // Double.parseDouble also accepts forms such as "1e3" or "NaN". The parsed value is
           // used only for the checks and the derived coefficient; the command receives the
           // original text.
           try{
           avgTemp = new Double(Double.parseDouble(avgTempString));
           }catch(Exception e) {
           showErrorMessage("Only Real or Integer Numbers are allowed as Average Temperature");
           return;
           }

           if(densityString == null || densityString.length() == 0) {
           showErrorMessage("Specify Density For Natural Convection");
           return;
           }

           try{
           density = new Double(Double.parseDouble(densityString));
           }catch(Exception e) {
           showErrorMessage("Only Real or Integer Numbers are allowed as Density");
           return;
           }

           // Expansion coefficient from dRHO/dT = -RHO/T, using density and temperature only. For
           // example, density 2 and average temperature 400 give -0.005. A temperature of 0 passes
           // the checks and gives an infinite or NaN coefficient, because this is double division.
           double expCoeff = -1.0 * density.doubleValue()/ avgTemp.doubleValue();

           Double finalexpCoeff = new Double(expCoeff);

           // The gravity value is checked after the coefficient is computed, because the
           // Boussinesq coefficient does not depend on it.
           String gravityString = gravityTField.getText().trim();
           Double gravity;

           if(gravityString == null || gravityString.length() == 0) {
           showErrorMessage("Specify Gravity For Natural Convection");
           return;
           }

           try{
           gravity = new Double(Double.parseDouble(gravityString));
           }catch(Exception e) {
           showErrorMessage("Only Real or Integer Numbers are allowed as Gravity");
           return;
           }

           // Rebuild from the current field value, which may have changed after the direction was chosen
           doGravityCheck();

           // Density and average temperature go in as the trimmed text the user typed. Gravity
           // goes in as the three-component vector, and the coefficient as Double.toString of the
           // computed value.
           bossaConvection.setDensity(densityString);
           bossaConvection.setGravity(finalGravity);
           bossaConvection.setAverageTemp(avgTempString);
           bossaConvection.setExpCoefficient(finalexpCoeff.toString());
           
           // Stores the generated text under the "NOF" key of the command panel; each branch uses
           // the same key.
           command.setCommandText("NOF", bossaConvection.generateFreeformCommand());
        }

        else if(jTabbedPane1.getSelectedIndex() == 1) {

        // Direct Source branch: checks the average temperature, density, gravity and then the
        // constant for P, all as doubles, in that order.
        DirectNaturalConvectionCommand directNaturalConvection = new DirectNaturalConvectionCommand();

        Double density1 = new Double(0);

        String avgTempString = avgTempTField1.getText().trim();
        Double avgTemp;

        if(avgTempString == null || avgTempString.length() == 0) {
        showErrorMessage("Specify Average Temperature For Natural Convection");
        return;
        }

        try{
        avgTemp = new Double(Double.parseDouble(avgTempString));
        }catch(Exception e) {
        showErrorMessage("Only Real or Integer Numbers are allowed as Average Temperature");
        return;
       }
       
        
        String densityString1 = densityTField1.getText().trim();
           

        if(densityString1 == null || densityString1.length() == 0) {
           showErrorMessage("Specify Density For Natural Convection");
           return;
        }
        
        Double density;

        try{
           density = new Double(Double.parseDouble(densityString1));
        }catch(Exception e) {
           showErrorMessage("Only Real or Integer Numbers are allowed as Density");
           return;
        }

               
        String gravityString = gravityTField1.getText().trim();
        Double gravity;

        if(gravityString == null || gravityString.length() == 0) {
           showErrorMessage("Specify Gravity For Natural Convection");
           return;
        }                                                                                      
        
        try{
           gravity = new Double(Double.parseDouble(gravityString));
        }catch(Exception e) {
           showErrorMessage("Only Real or Integer Numbers are allowed as Gravity");
           return;
        }
          
          
        // Rebuilds finalGravity from this tab's gravity text and direction, replacing any value
        // left by another tab.
        doDirectGravityCheck();

        // Source coefficient is gravity times -density / temperature. For example, gravity -10,
        // density 2 and temperature 400 give -10 * -2 / 400 = 0.05.
        double expCoeff = gravity.doubleValue() * (-1.0 * density.doubleValue()) / avgTemp.doubleValue();
        
        Double finalexpCoeff = new Double(expCoeff);
        
        Double finalConstantP_1 = new Double(0);
        String constantPString = constantPTField.getText().trim();
        Double constantP;
        String finalConstantPString = "";
        
        // This check runs after the source coefficient has been computed, so an empty constant
        // still stops the branch before anything is stored.
        if(constantPString == null || constantPString.length() == 0) {
           showErrorMessage("Specify Constant Value For Coefficient of P");
           return;
        }
        
        try{
        constantP = new Double(Double.parseDouble(constantPString));
        }catch(Exception e) {
           showErrorMessage("Only Real or Integer Numbers are allowed for Coefficient of P");
           return;
        }
        // Second part of the P coefficient is density times gravity. With density 2 and gravity
        // -10 this is -20.0.
        Double finalConstantP = new Double(density.doubleValue() * gravity.doubleValue());
        // P coefficient text is the parsed constant and the product separated by a space. For
        // example, an input of "1.5" becomes "1.5 -20.0", and an input of "3" becomes "3.0 ..."
        // because Double.toString is used.
        finalConstantPString = constantP.toString() + " " + finalConstantP.toString();
        
        directNaturalConvection.setDensity(densityString1);
        directNaturalConvection.setGravity(finalGravity);
        directNaturalConvection.setAverageTemp(avgTempString);
        directNaturalConvection.setSourceCoefficient(finalexpCoeff.toString().trim());
        directNaturalConvection.setPCoeff(finalConstantPString.trim());
        // Sends the selected axis label ("X", "Y" or "Z") as well as the gravity vector.
        directNaturalConvection.setDirection(gravityCBox1.getSelectedItem().toString().trim());

        command.setCommandText("NOF", directNaturalConvection.generateFreeformCommand());

        }

        else if(jTabbedPane1.getSelectedIndex() == 2) {

        	   // Gravity & Var. Density branch: checks density, gravity, molecular weight and the
        	   // constant for P, in that order. No average temperature is read on this tab.
        	   VariableDensityNaturalConvectionCommand verdensConvection = new VariableDensityNaturalConvectionCommand();
		         
		        String densityString2 = densityTField2.getText().trim();
		           

		        if(densityString2 == null || densityString2.length() == 0) {
		           showErrorMessage("Specify Density For Natural Convection");
		           return;
		        }
		        
		        Double density2;

		        try{
		           density2 = new Double(Double.parseDouble(densityString2));
		        }catch(Exception e) {
		           showErrorMessage("Only Real or Integer Numbers are allowed as Density");
		           return;
		        }
		
		               
		        String gravityString2 = gravityTField2.getText().trim();
		        Double gravity2;
		
		        if(gravityString2 == null || gravityString2.length() == 0) {
		           showErrorMessage("Specify Gravity For Natural Convection");
		           return;
		        }                                                                                      
		        
		        try{
		           gravity2 = new Double(Double.parseDouble(gravityString2));
		        }catch(Exception e) {
		           showErrorMessage("Only Real or Integer Numbers are allowed as Gravity");
		           return;
		        }
		          
		          
		        // Rebuilds finalGravity from this tab's gravity text and direction before it is
		        // passed to the command.
		        doVariableGravityCheck();
		        
		        String mWeightString = mWeightTField.getText().trim();
           
   		   if(mWeightString == null || mWeightString.length() == 0) {
   		      showErrorMessage("Specify Molecular Weight For Natural Convection");
   		      return;
   		   }
   		   
   		   // Molecular weight must parse as an int. For example, "28" passes but "28.5" or "28.0"
   		   // shows the integer-only message. The parsed value is not kept; the trimmed text is
   		   // what the command receives.
   		   try{
   		      new Integer(Integer.parseInt(mWeightString));
   		   }catch(Exception e) {
   		      showErrorMessage("Only Integer Numbers are allowed as Molecular Weight");
   		      return;
   		   }
   		   
		        
		        Double finalConstantP_2 = new Double(0);
		        String constantPString1 = constantPTField1.getText().trim();
		        Double constantP1;
		        String finalConstantPString1 = "";
		        
		        if(constantPString1 == null || constantPString1.length() == 0) {
		           showErrorMessage("Specify Constant Value For Coefficient of P");
		           return;
		        }
		        
		        try{
		        constantP1 = new Double(Double.parseDouble(constantPString1));
		        }catch(Exception e) {
		           showErrorMessage("Only Real or Integer Numbers are allowed for Coefficient of P");
		           return;
		        }
		        // Same P coefficient form as the Direct Source branch: the constant, a space, then
		        // gravity times density. Here the density field is used only for this product.
		        Double finalConstantP1 = new Double(gravity2.doubleValue() * density2.doubleValue());
		        finalConstantPString1 = constantP1.toString() + " " + finalConstantP1.toString();
		        
		        // The command's density is the literal "GAS LAW", not the typed density value.
		        verdensConvection.setDensity("GAS LAW");
		        verdensConvection.setGravity(finalGravity);
		        verdensConvection.setPCoeff(finalConstantPString1.trim());
		        verdensConvection.setmolecularWeight(mWeightString.trim());
		        verdensConvection.setDirection(gravityCBox2.getSelectedItem().toString().trim());
		    
        // Stores the generated text under the same "NOF" key as the other branches.
        command.setCommandText("NOF", verdensConvection.generateFreeformCommand());
        
        }

        // Reached only when the selected branch passes all its checks. The dialog is hidden but
        // not disposed, unlike with Cancel, so the same instance and its entered values can be
        // shown again.
        this.setVisible(false);

    }

    /**
     * Discards the input: hides and disposes the dialog without touching the command panel.
     */
    private void acrShell_NaturalConvectionDialog_cancelButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
        dispose();
    }
    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Called from the window-closing listener; behaves the same as Cancel.
        setVisible(false);
        dispose();
    }
}
