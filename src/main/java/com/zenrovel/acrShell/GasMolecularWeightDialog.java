/*
 * Swing dialog that lets the user choose gas species from a fixed list of nine, optionally change
 * each one's molecular weight, and send the result to the shell's command panel. initComponents
 * builds a grid in which each row pairs a checkbox, a species label and a disabled text field
 * prefilled with a default value. Clicking a checkbox enables or disables only its own field. On
 * Apply, getMolecularWeight walks the checkboxes in a fixed order, parses each checked field as a
 * double and joins "KEY=value" pairs into one string, which MolecularWeightCommand turns into text
 * for the command panel under "FPC". A parse failure shows a message and leaves the dialog open;
 * Cancel only hides it, while closing the window hides and disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.MolecularWeightCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Holds one checkbox and text field pair per species. What Apply reads depends on each checkbox's
 * selection, not on whether its field is enabled.
 */
public class GasMolecularWeightDialog extends acrDialog 
{
    /**
     * Outer panel whose empty border gives a 10-pixel margin on every side. It holds the species
     * grid in its center and the button row in its south.
     */
    private JPanel CenterPanel;
    private JButton acrShell_GasMolecularWeightDialog_applyButton;
    private JButton acrShell_GasMolecularWeightDialog_cancelButton;
    private JButton acrShell_GasMolecularWeightDialog_helpButton;
    /**
     * Nine checkboxes, one per species row. A checked box enables its text field through its
     * listener and also adds that species to the string built on Apply.
     */
    private JCheckBox checkSpeciesFuel;
    private JCheckBox checkStrippedFuel;
    private JCheckBox checkSpeciesCO;
    private JCheckBox checkSpeciesH2;
    private JCheckBox checkSpeciesCO2;
    private JCheckBox checkSpeciesH2O;
    private JCheckBox checkSpeciesO2;
    private JCheckBox checkSpeciesN2;
    private JCheckBox checkSpeciesNO;
    /**
     * Labels 1 to 4 and 13 form the instruction and header rows, and labels 5 to 12 and 14 name
     * the species rows.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    /**
     * Row of buttons under the grid. It uses a BorderLayout so the inner panel can be pinned to
     * its east edge.
     */
    private JPanel ButtonPanel;
    /**
     * Inner panel that holds Apply, Cancel and Help side by side with its default flow layout.
     * Placing it in ButtonPanel's east keeps the buttons right-aligned however wide the dialog is.
     */
    private JPanel jPanel4;    
    private JPanel MolecularWeightPanel;
    /**
     * Nine weight fields, matched one to one with the checkboxes above. Each starts disabled with
     * a default text and is parsed only when its checkbox is selected.
     */
    private JTextField textFuelWeight;
    private JTextField textStrippedFuelWeight;
    private JTextField textCOWeight;
    private JTextField textH2Weight;
    private JTextField textCO2Weight;
    private JTextField textH2OWeight;
    private JTextField textO2Weight;
    private JTextField textN2Weight;
    private JTextField textNOWeight;
    
  /** Creates new form GasMolecularWeightDialog */
    public GasMolecularWeightDialog (acrShell shell, ShellBean theBean, 
                                        VisualizerBean vBean, boolean modal) 
    {
        // The superclass constructor runs first, and initComponents must run before the next
        // lines, because they use the apply and help buttons that initComponents creates and that
        // are null until then.
        super(shell, theBean, vBean, modal);
        initComponents ();
        // Makes Enter trigger Apply, so pressing Enter runs the same parse-and-send path as
        // clicking the button.
        this.getRootPane().setDefaultButton(acrShell_GasMolecularWeightDialog_applyButton);
        this.packSpecial();
        // The help button is stored in the inherited _helpButton field before initHelp is called
        // with "ZGAS", the same string initComponents sets as the dialog's name.
        _helpButton = acrShell_GasMolecularWeightDialog_helpButton;
        this.initHelp("ZGAS");
    }
    
  /** This method is called from within the constructor to
    * initialize the form.
    */
    private void initComponents ()//GEN-BEGIN:initComponents
    {
        // Every component is created before any layout code runs, so the layout steps below can
        // refer to any of them, including jLabel13, which is placed out of order.
        CenterPanel = new JPanel();
        MolecularWeightPanel = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        checkSpeciesFuel = new JCheckBox();
        jLabel5 = new JLabel();
        textFuelWeight = new JTextField();
        checkStrippedFuel = new JCheckBox();
        textStrippedFuelWeight = new JTextField();
        jLabel6 = new JLabel();
        checkSpeciesCO = new JCheckBox();
        jLabel7 = new JLabel();
        textCOWeight = new JTextField();
        checkSpeciesH2 = new JCheckBox();
        jLabel8 = new JLabel();
        textH2Weight = new JTextField();
        checkSpeciesCO2 = new JCheckBox();
        jLabel9 = new JLabel();
        textCO2Weight = new JTextField();
        checkSpeciesH2O = new JCheckBox();
        jLabel10 = new JLabel();
        textH2OWeight = new JTextField();
        checkSpeciesO2 = new JCheckBox();
        jLabel11 = new JLabel();
        textO2Weight = new JTextField();
        checkSpeciesN2 = new JCheckBox();
        jLabel12 = new JLabel();
        textN2Weight = new JTextField();
        jLabel13 = new JLabel();
        checkSpeciesNO = new JCheckBox();
        jLabel14 = new JLabel();
        textNOWeight = new JTextField();
        ButtonPanel = new JPanel();
        jPanel4 = new JPanel();
        acrShell_GasMolecularWeightDialog_applyButton = new JButton();
        acrShell_GasMolecularWeightDialog_cancelButton = new JButton();
        acrShell_GasMolecularWeightDialog_helpButton = new JButton();

        // A fresh constraints object is built for each component, so no setting from a previous
        // one carries over; without this, the heading's REMAINDER width or BOTH fill would leak
        // into the next cell.
        GridBagConstraints gridBagConstraints;

        setTitle("Specify Molecular Weight");
        setName("ZGAS");
        // The window's close box goes through closeDialog, which hides and disposes the dialog,
        // unlike Cancel, which only hides it.
        addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent evt) 
            {
                closeDialog(evt);
            }
        });

        CenterPanel.setLayout(new BorderLayout());

        CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        // The grid has three columns: checkboxes in column 0, species names in column 1 and weight
        // fields in column 2. Rows 1 and 2 hold the two-line instruction, row 3 the column
        // headers, and rows 4 to 12 one species each. Row 0 holds nothing, so GridBagLayout gives
        // it no height.
        MolecularWeightPanel.setLayout(new GridBagLayout());

        MolecularWeightPanel.setBorder(new TitledBorder(new EtchedBorder(), " Define Molecular Weight ", TitledBorder.LEFT, TitledBorder.TOP));
        jLabel1.setText("Please Check the Species to be Used and Change");
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // REMAINDER makes the instruction span all three columns, and with fill BOTH its centered
        // text is centered across the whole grid rather than over column 0.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        MolecularWeightPanel.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Select Species");
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        MolecularWeightPanel.add(jLabel2, gridBagConstraints);

        jLabel3.setText("Species");
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        MolecularWeightPanel.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Molecular Weight");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        MolecularWeightPanel.add(jLabel4, gridBagConstraints);

        // Only the fuel checkbox is named with its species key "FU", the same key
        // getMolecularWeight writes for this row; the other checkboxes are named after their
        // fields.
        checkSpeciesFuel.setName("FU");
        checkSpeciesFuel.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                checkSpeciesFuelActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(checkSpeciesFuel, gridBagConstraints);

        jLabel5.setText("Fuel(FU)");
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setName("jLabel5");
        jLabel5.setHorizontalTextPosition(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(jLabel5, gridBagConstraints);

        // Each weight field has a preferred size of 55x20 and a minimum of 40x20, so GridBagLayout
        // can narrow it to 40 pixels when the dialog lacks room for the preferred width.
        textFuelWeight.setText("139");
        textFuelWeight.setPreferredSize(new java.awt.Dimension(55, 20));
        textFuelWeight.setName("textFuelWeight");
        textFuelWeight.setMinimumSize(new java.awt.Dimension(40, 20));
        // The field stays disabled until its checkbox is clicked, so a default value cannot be
        // edited for an unchecked species.
        textFuelWeight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 5, 6, 0);
        MolecularWeightPanel.add(textFuelWeight, gridBagConstraints);

        checkStrippedFuel.setName("checkStrippedFuel");
        checkStrippedFuel.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                checkStrippedFuelActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(checkStrippedFuel, gridBagConstraints);

        // The stripped fuel field is added before its label, but cells come from gridx and gridy,
        // not from the order of adding, so the field still lands in column 2 to the right of its
        // label.
        textStrippedFuelWeight.setText("137");
        textStrippedFuelWeight.setPreferredSize(new Dimension(55, 20));
        textStrippedFuelWeight.setName("textStrippedFuelWeight");
        textStrippedFuelWeight.setMinimumSize(new Dimension(40, 20));
        textStrippedFuelWeight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 5, 6, 0);
        MolecularWeightPanel.add(textStrippedFuelWeight, gridBagConstraints);

        // This row's label shows the key CH, which is what getMolecularWeight writes for it, not a
        // key derived from the fuel name.
        jLabel6.setText("Stripped Fuel(CH)");
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setHorizontalTextPosition(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(jLabel6, gridBagConstraints);

        checkSpeciesCO.setName("checkSpeciesCO");
        checkSpeciesCO.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                checkSpeciesCOActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(checkSpeciesCO, gridBagConstraints);

        jLabel7.setText("CO");
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setHorizontalTextPosition(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(jLabel7, gridBagConstraints);

        textCOWeight.setText("28");
        textCOWeight.setPreferredSize(new Dimension(55, 20));
        textCOWeight.setName("textCOWeight");
        textCOWeight.setMinimumSize(new Dimension(40, 20));
        textCOWeight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 5, 6, 0);
        MolecularWeightPanel.add(textCOWeight, gridBagConstraints);

        checkSpeciesH2.setName("checkSpeciesH2");
        checkSpeciesH2.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                checkSpeciesH2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(checkSpeciesH2, gridBagConstraints);

        jLabel8.setText("H2");
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setHorizontalTextPosition(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(jLabel8, gridBagConstraints);

        textH2Weight.setText("2");
        textH2Weight.setPreferredSize(new Dimension(55, 20));
        textH2Weight.setName("textH2Weight");
        textH2Weight.setMinimumSize(new Dimension(40, 20));
        textH2Weight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 5, 6, 0);
        MolecularWeightPanel.add(textH2Weight, gridBagConstraints);

        checkSpeciesCO2.setName("checkSpeciesCO2");
        checkSpeciesCO2.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                checkSpeciesCO2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(checkSpeciesCO2, gridBagConstraints);

        jLabel9.setText("CO2");
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setHorizontalTextPosition(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(jLabel9, gridBagConstraints);

        textCO2Weight.setText("44");
        textCO2Weight.setPreferredSize(new Dimension(55, 20));
        textCO2Weight.setName("textCO2Weight");
        textCO2Weight.setMinimumSize(new Dimension(40, 20));
        textCO2Weight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 5, 6, 0);
        MolecularWeightPanel.add(textCO2Weight, gridBagConstraints);

        checkSpeciesH2O.setName("checkSpeciesH2O");
        checkSpeciesH2O.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                checkSpeciesH2OActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(checkSpeciesH2O, gridBagConstraints);

        jLabel10.setText("H2O");
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setHorizontalTextPosition(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(jLabel10, gridBagConstraints);

        textH2OWeight.setText("18");
        textH2OWeight.setPreferredSize(new Dimension(55, 20));
        textH2OWeight.setName("textH2OWeight");
        textH2OWeight.setMinimumSize(new Dimension(40, 20));
        textH2OWeight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 5, 6, 0);
        MolecularWeightPanel.add(textH2OWeight, gridBagConstraints);

        checkSpeciesO2.setName("checkSpeciesO2");
        checkSpeciesO2.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                checkSpeciesO2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(checkSpeciesO2, gridBagConstraints);

        jLabel11.setText("O2");
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setHorizontalTextPosition(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(jLabel11, gridBagConstraints);

        textO2Weight.setText("32");
        textO2Weight.setPreferredSize(new Dimension(55, 20));
        textO2Weight.setName("textO2Weight");
        textO2Weight.setMinimumSize(new Dimension(40, 20));
        textO2Weight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(5, 5, 6, 0);
        MolecularWeightPanel.add(textO2Weight, gridBagConstraints);

        checkSpeciesN2.setName("checkSpeciesN2");
        checkSpeciesN2.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                checkSpeciesN2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(checkSpeciesN2, gridBagConstraints);

        jLabel12.setText("N2");
        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setHorizontalTextPosition(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(jLabel12, gridBagConstraints);

        textN2Weight.setText("28");
        textN2Weight.setPreferredSize(new Dimension(55, 20));
        textN2Weight.setName("textN2Weight");
        textN2Weight.setMinimumSize(new Dimension(40, 20));
        textN2Weight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 5, 6, 0);
        MolecularWeightPanel.add(textN2Weight, gridBagConstraints);

        // jLabel13 is added after the species rows, but gridy 2 puts it directly under jLabel1,
        // and the two labels together read as one two-line instruction above the headers.
        jLabel13.setText("Values if Necessary :");
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 0, 10, 0);
        MolecularWeightPanel.add(jLabel13, gridBagConstraints);

        checkSpeciesNO.setName("checkSpeciesNO");
        checkSpeciesNO.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                checkSpeciesNOActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(checkSpeciesNO, gridBagConstraints);

        jLabel14.setText("NO");
        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel14.setHorizontalTextPosition(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 6, 0);
        MolecularWeightPanel.add(jLabel14, gridBagConstraints);

        textNOWeight.setText("30");
        textNOWeight.setPreferredSize(new Dimension(55, 20));
        textNOWeight.setName("textNOWeight");
        textNOWeight.setMinimumSize(new Dimension(40, 20));
        textNOWeight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(5, 5, 6, 0);
        MolecularWeightPanel.add(textNOWeight, gridBagConstraints);

        // The species grid fills the outer panel's center, so the button row added to the south
        // sits below it.
        CenterPanel.add(MolecularWeightPanel, BorderLayout.CENTER);

        ButtonPanel.setLayout(new BorderLayout());

        acrShell_GasMolecularWeightDialog_applyButton.setText("Apply");
        acrShell_GasMolecularWeightDialog_applyButton.setName("acrShell_GasMolecularWeightDialog_applyButton");
        acrShell_GasMolecularWeightDialog_applyButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                acrShell_GasMolecularWeightDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_GasMolecularWeightDialog_applyButton);

        acrShell_GasMolecularWeightDialog_cancelButton.setText("Cancel");
        acrShell_GasMolecularWeightDialog_cancelButton.setName("acrShell_GasMolecularWeightDialog_cancelButton");
        acrShell_GasMolecularWeightDialog_cancelButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                acrShell_GasMolecularWeightDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_GasMolecularWeightDialog_cancelButton);

        // No action listener is attached to the help button here; the constructor passes it to the
        // inherited help setup.
        acrShell_GasMolecularWeightDialog_helpButton.setText("Help");
        acrShell_GasMolecularWeightDialog_helpButton.setName("acrShell_GasMolecularWeightDialog_helpButton");
        jPanel4.add(acrShell_GasMolecularWeightDialog_helpButton);

        ButtonPanel.add(jPanel4, BorderLayout.EAST);

        CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);

        // Placing the outer panel in the content pane's north keeps it at the top; if the dialog
        // is made taller, the extra height stays empty below the panel instead of stretching the
        // grid.
        getContentPane().add(CenterPanel, BorderLayout.NORTH);

        // Sizes the dialog to its components' preferred sizes; the constructor calls packSpecial
        // after this.
        pack();
    }//GEN-END:initComponents

    
    private void acrShell_GasMolecularWeightDialog_cancelButtonActionPerformed
                                            (ActionEvent evt)
    {//GEN-FIRST:event_acrShell_GasMolecularWeightDialog_cancelButtonActionPerformed
        // Cancel hides the dialog without disposing it and sends nothing. The same instance keeps
        // its checkbox states and edited text, so the next time it is shown it looks as the user
        // left it.
        this.setVisible(false);
    }//GEN-LAST:event_acrShell_GasMolecularWeightDialog_cancelButtonActionPerformed
    
    private void acrShell_GasMolecularWeightDialog_applyButtonActionPerformed
                                            (ActionEvent evt)
    {//GEN-FIRST:event_acrShell_GasMolecularWeightDialog_applyButtonActionPerformed
            
            // Apply builds the weight string, wraps it in a MolecularWeightCommand and hands the
            // generated text to the shell's command panel.
            CommandPanel cPanel = _bean.getCommandPanel();
            MolecularWeightCommand molCommand = new MolecularWeightCommand();
            String commandToSend = new String("");
            // getMolecularWeight returns null only after it has shown the parse error, so
            // returning here keeps the dialog open for the user to fix the value. An empty string
            // passes this check, so with no box checked Apply still sends a command built from "".
            if (null == this.getMolecularWeight())
              return;
            
            // getMolecularWeight is called a second time and parses the fields again. Both calls
            // run in the same event handler with no user input between them, so the second call
            // gives the same string as the first.
            molCommand.setMolecularWeight(this.getMolecularWeight());
            // The generated text is passed with the key "FPC". The dialog hides only after the
            // text has been handed over, so an exception from the command calls would leave it
            // visible.
            cPanel.setCommandText("FPC", molCommand.generateFreeformCommand());
            this.setVisible(false);
    }//GEN-LAST:event_acrShell_GasMolecularWeightDialog_applyButtonActionPerformed
    
    /**
     * Each checkbox handler copies the box's selection into its field's enabled state.
     * ActionListeners fire on user clicks and doClick but not on setSelected, so code that selects
     * a box directly must enable the matching field itself.
     */
    private void checkSpeciesNOActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_checkSpeciesNOActionPerformed
        if (checkSpeciesNO.isSelected())
            textNOWeight.setEnabled(true);
        else
            textNOWeight.setEnabled(false);
    }//GEN-LAST:event_checkSpeciesNOActionPerformed
    
    /**
     * Same pairing for N2: the field follows the box, and unchecking leaves the typed text in
     * place.
     */
    private void checkSpeciesN2ActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_checkSpeciesN2ActionPerformed
        if (checkSpeciesN2.isSelected())
            textN2Weight.setEnabled(true);
        else
            textN2Weight.setEnabled(false);
    }//GEN-LAST:event_checkSpeciesN2ActionPerformed
    
    /**
     * Same pairing for O2. Whether the field is enabled has no effect on Apply, which reads only
     * the checkbox.
     */
    private void checkSpeciesO2ActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_checkSpeciesO2ActionPerformed
          if (checkSpeciesO2.isSelected())
                textO2Weight.setEnabled(true);
            else
                textO2Weight.setEnabled(false);
    }//GEN-LAST:event_checkSpeciesO2ActionPerformed
    
    /**
     * Same pairing for H2O, whose field sits in row 9 of the grid.
     */
    private void checkSpeciesH2OActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_checkSpeciesH2OActionPerformed
          if (checkSpeciesH2O.isSelected())
                textH2OWeight.setEnabled(true);
            else
                textH2OWeight.setEnabled(false);
    }//GEN-LAST:event_checkSpeciesH2OActionPerformed
    
    /**
     * Same pairing for CO2. Toggling the box several times changes nothing except the enabled
     * state of the field.
     */
    private void checkSpeciesCO2ActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_checkSpeciesCO2ActionPerformed
        if (checkSpeciesCO2.isSelected())
                textCO2Weight.setEnabled(true);
            else
                textCO2Weight.setEnabled(false);
    }//GEN-LAST:event_checkSpeciesCO2ActionPerformed
    
    /**
     * Same pairing for H2, whose field defaults to "2".
     */
    private void checkSpeciesH2ActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_checkSpeciesH2ActionPerformed
                      if (checkSpeciesH2.isSelected())
                textH2Weight.setEnabled(true);
            else
                textH2Weight.setEnabled(false);
    }//GEN-LAST:event_checkSpeciesH2ActionPerformed
    
    /**
     * Same pairing for CO, whose field defaults to "28", the same text as the N2 field.
     */
    private void checkSpeciesCOActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_checkSpeciesCOActionPerformed
                      if (checkSpeciesCO.isSelected())
                textCOWeight.setEnabled(true);
            else
                textCOWeight.setEnabled(false);
    }//GEN-LAST:event_checkSpeciesCOActionPerformed
    
    /**
     * Same pairing for the stripped fuel row, which contributes the key CH on Apply.
     */
    private void checkStrippedFuelActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_checkStrippedFuelActionPerformed
        if (checkStrippedFuel.isSelected())
            textStrippedFuelWeight.setEnabled(true);
        else
            textStrippedFuelWeight.setEnabled(false);
    }//GEN-LAST:event_checkStrippedFuelActionPerformed
    
    /**
     * Unchecking disables the fuel field but keeps its text, so checking the box again restores
     * the last value typed, not the default.
     */
    private void checkSpeciesFuelActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_checkSpeciesFuelActionPerformed
        if (checkSpeciesFuel.isSelected())
            textFuelWeight.setEnabled(true);
        else
            textFuelWeight.setEnabled(false);
    }//GEN-LAST:event_checkSpeciesFuelActionPerformed
    
    /**
     * Handles the window close box. Hiding before disposing matches what Cancel does and then also
     * releases the dialog's native window resources.
     */
    private void closeDialog(WindowEvent evt)
    {//GEN-FIRST:event_closeDialog
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_closeDialog

  /**
    * @param args the command line arguments
    */
    public static void main (String args[]) 
    {
 
        
    }
    
    public void doApply() throws AcrException 
    {
    }

    /**
     * Builds the space-separated species string in a fixed order, FU, CH, CO, H2, CO2, H2O, O2,
     * N2, NO, whatever order the boxes were clicked. For example, with fuel left at 139 and CO at
     * 28 both checked, it returns "FU=139.0 CO=28.0". It returns null after showing an error if
     * any checked field fails to parse.
     */
    private String getMolecularWeight() 
    {
        // Starts empty, and every pair except FU is written with a leading space. If fuel is
        // unchecked, the result begins with a space; for example, CO and H2 alone give " CO=28.0
        // H2=2.0". If nothing is checked, it stays "".
        String theWeight = new String();
        // One try covers every parse. The first checked field with bad text throws, the checks
        // after it are skipped, and the partly built string is dropped.
        try 
        {
	    if (checkSpeciesFuel.isSelected()) 
            {
		// trim lets text such as " 139 " parse, while empty or non-numeric text throws
		// NumberFormatException. Double.toString formats the parsed value again, so "139" is
		// written as "139.0", not as it was typed.
		Double dataValue = new Double( Double.parseDouble(textFuelWeight.getText().trim()) );
		theWeight += "FU" + "=" + Double.toString(dataValue.doubleValue());
	    }
	    // Checked only when the stripped fuel box is selected; its value is written under the key
	    // CH.
	    if (checkStrippedFuel.isSelected()) 
            {
		Double dataValue = new Double( Double.parseDouble(textStrippedFuelWeight.getText().trim()) );
		theWeight += " CH" + "=" + Double.toString(dataValue.doubleValue());
	    }
	    // The CO pair follows FU and CH when those are checked, keeping the fixed order of the
	    // output.
	    if (checkSpeciesCO.isSelected()) 
            {
		Double dataValue = new Double( Double.parseDouble(textCOWeight.getText().trim()) );
		theWeight += " CO" + "=" + Double.toString(dataValue.doubleValue());
	    }
	    // H2 defaults to "2", which is written as "H2=2.0".
	    if (checkSpeciesH2.isSelected()) 
            {
		Double dataValue = new Double( Double.parseDouble(textH2Weight.getText().trim()) );
		theWeight += " H2" + "=" + Double.toString(dataValue.doubleValue());
	    }
	    // CO2 defaults to "44"; like every pair here, its value goes through the same parse and
	    // Double.toString step.
	    if (checkSpeciesCO2.isSelected()) 
            {
		Double dataValue = new Double( Double.parseDouble(textCO2Weight.getText().trim()) );
		theWeight += " CO2" + "=" + Double.toString(dataValue.doubleValue());
	    }

	    // H2O follows CO2. The blank line above does not change the order of the checks.
	    if (checkSpeciesH2O.isSelected()) 
            {
		Double dataValue = new Double( Double.parseDouble(textH2OWeight.getText().trim()) );
		theWeight += " H2O" + "=" + Double.toString(dataValue.doubleValue());
	    }
	    // O2 defaults to "32", which is written as "O2=32.0" when its box is checked.
	    if (checkSpeciesO2.isSelected()) 
            {
		Double dataValue = new Double( Double.parseDouble(textO2Weight.getText().trim()) );
		theWeight += " O2" + "=" + Double.toString(dataValue.doubleValue());
	    }
	    // N2 defaults to "28", like CO; the two are told apart only by their keys in the output.
	    if (checkSpeciesN2.isSelected()) 
            {
		Double dataValue = new Double( Double.parseDouble(textN2Weight.getText().trim()) );
		theWeight += " N2" + "=" + Double.toString(dataValue.doubleValue());
	    }
	    // NO is the last key. There is no trailing space after it, so the string ends with the
	    // last checked pair's value.
	    if (checkSpeciesNO.isSelected()) 
            {
		Double dataValue = new Double( Double.parseDouble(textNOWeight.getText().trim()) );
		theWeight += " NO" + "=" + Double.toString(dataValue.doubleValue());            
	    }
        } 
        catch (NumberFormatException nfe) 
        {
            // The message dialog is modal over this dialog and blocks until dismissed. Returning
            // null then tells the Apply handler to stop without sending anything.
            JOptionPane.showMessageDialog(this, "Enter Only Integer Values For Selected Molecular Weights");
            return null;
	}
        // Returns the joined pairs, or "" when no checkbox is selected.
        return theWeight;
    }
}
