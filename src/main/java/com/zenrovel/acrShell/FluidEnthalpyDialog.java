/*
 * Collects a fluid enthalpy setting in a Swing dialog and turns it into a free-form command stored
 * in the shell's command panel under the key "FPC". The constructor builds the widgets and then
 * hands the help button to the base dialog. Picking a dependent variable in the combo box fills in
 * a default constant for the chosen phase. On Apply, getValue parses the constant and getOption
 * joins the two radio-button pairs into the option text; both go into a FluidEnthalpyCommand,
 * whose generated text reaches the panel before the dialog hides. A constant that does not parse
 * shows a message and keeps the dialog open, with nothing sent.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.porflow.FluidEnthalpyCommand;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/*
 *
 * Notes: this class generates a FluidEnthalpyCommand object from the dialog's
 * user input and places it in the command panel.
 */

public class FluidEnthalpyDialog 
extends acrDialog
{


// -------------------------------------------------------------------------------------------------
//  F I E L D S    vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv
    private com.zenrovel.freeForm.porflow.FluidEnthalpyCommand _enthalpyCommand;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JPanel centrePanel;
  // - - - - - - radio buttons -  - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -|
    private javax.swing.JRadioButton enthalpyRadioButton;
    /**
     * Evaporation and freezing are the phase pair. The phase selected when a variable is picked
     * decides which default constant is filled in, and getOption also reads it.
     */
    private javax.swing.JRadioButton evaporationRadioButton;
    private javax.swing.JRadioButton freezeRadioButton;
    private javax.swing.JRadioButton latentRadioButton;

  // - - - - - - panels - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - | 
    private javax.swing.JPanel enthalpyPanel;
    /**
     * Holds the phase buttons, the dependent-variable combo box and the constant field in a
     * GridBagLayout: labels sit in column 0 and inputs in column 1.
     */
    private javax.swing.JPanel constantsPanel;

  // - - - - - - constant field - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
    private javax.swing.JTextField constantText;

    // - - - - - - - - - dependent variable - - - - - - - - - - - - - - - - - - - - - - - - - - - - -  
    private javax.swing.JComboBox variableComboBox;

  // - - - - - - buttons - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - | 
    private javax.swing.JButton acrShell_FluidEnthalpyDialog_applyButton;
    private javax.swing.JButton acrShell_FluidEnthalpyDialog_cancelButton;
    /**
     * Only created and laid out here; the constructor passes it to the base class as _helpButton.
     */
    private javax.swing.JButton acrShell_FluidEnthalpyDialog_helpButton;

  // - - - - - - labels - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - | 
    private javax.swing.JLabel constantLabel;
    private javax.swing.JLabel variableLabel;    
//  F I E L D S    ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^

 
    public FluidEnthalpyDialog(acrShell shell,ShellBean bean,com.zenrovel.visualizer.VisualizerBean vbean, boolean modal )
    {
        super( shell , bean , vbean , modal );
        
        // Must run before the next assignment, because the help button field stays null until
        // initComponents creates it.
        this.initComponents();

        this.packSpecial();

        // - - - - - - button set-up - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
        _helpButton = acrShell_FluidEnthalpyDialog_helpButton;    
        // Runs after _helpButton is assigned, so the base class sees the real button when help is
        // set up.
        initHelp( "ZFLUI" );
    }


    /**
     * Builds all widgets and nests them. The enthalpy pair goes north in centrePanel, the
     * constants panel in the centre, and the Apply/Cancel/Help row at the south-east. The two
     * radio pairs get separate local ButtonGroups, so each pair is exclusive only within itself.
     */
    private void initComponents() {
        this.buttonGroup1 = new javax.swing.ButtonGroup();
        this.centrePanel = new javax.swing.JPanel();
        this.enthalpyPanel = new javax.swing.JPanel();
        this.enthalpyRadioButton = new javax.swing.JRadioButton();
        this.latentRadioButton = new javax.swing.JRadioButton();
        this.constantsPanel = new javax.swing.JPanel();
        this.constantText = new javax.swing.JTextField();
        this.evaporationRadioButton = new javax.swing.JRadioButton();
        this.freezeRadioButton = new javax.swing.JRadioButton();
        // Seeded from the bean's dependent-variable list and made editable below. A typed name,
        // once committed as the selection, reaches the same item listener as a picked one.
        this.variableComboBox = new javax.swing.JComboBox<>( _bean.getDependentVariable() );
        this.variableLabel = new javax.swing.JLabel();
        this.constantLabel = new javax.swing.JLabel();
        this.bottomPanel = new javax.swing.JPanel();
        this.buttonPanel = new javax.swing.JPanel();
        this.acrShell_FluidEnthalpyDialog_applyButton = new javax.swing.JButton();
        this.acrShell_FluidEnthalpyDialog_cancelButton = new javax.swing.JButton();
        this.acrShell_FluidEnthalpyDialog_helpButton = new javax.swing.JButton();

        // ======== this ========
        setTitle( "Set Fluid Enthalpy" );
        setName("ZSPEC");
        // Closing from the title bar goes through closeDialog, which also disposes the window;
        // Cancel and Apply only hide it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                closeDialog(e);
            }
        });

        // ======== this.centrePanel ========
        {
            this.centrePanel.setLayout(new BorderLayout());
            this.centrePanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

            // ======== this.enthalpyPanel ========
            {
                this.enthalpyPanel.setLayout(new GridBagLayout());
                this.enthalpyPanel.setBorder(new TitledBorder(new EtchedBorder(), " Fluid Enthalpy ", TitledBorder.LEFT, TitledBorder.TOP));

                // ---- this.enthalpyRadioButton ----
                javax.swing.ButtonGroup buttonGroupX = new javax.swing.ButtonGroup();
                // Enthalpy starts selected, so the first pair already has a choice before the user
                // touches it.
                this.enthalpyRadioButton.setSelected(true);
                this.enthalpyRadioButton.setText("Enthalpy");
                this.enthalpyRadioButton.setName("enthalpyRadioButton");

                // The group is local, but adding a button links the button's model to it, so
                // exclusivity lasts after this block ends.
                buttonGroupX.add(enthalpyRadioButton);
                this.enthalpyPanel.add(this.enthalpyRadioButton , new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

                // ---- this.latentRadioButton ----
                this.latentRadioButton.setText("Latent");
                this.latentRadioButton.setName("latentRadioButton");
                buttonGroupX.add(this.latentRadioButton);
                this.enthalpyPanel.add(this.latentRadioButton , new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                    , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            }
            this.centrePanel.add(this.enthalpyPanel, BorderLayout.NORTH);

            // ======== this.constantsPanel ========
            {
                this.constantsPanel.setLayout(new GridBagLayout());
                this.constantsPanel.setBorder(new TitledBorder(" Constants "));

                // ---- this.constantText ----
                this.constantText.setPreferredSize(new Dimension(54, 20));
                this.constantText.setName("constantText");
                this.constantText.setMinimumSize(new Dimension(40, 20));
                this.constantsPanel.add(this.constantText, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

                // ---- this.evaporationRadioButton ----
                javax.swing.ButtonGroup buttonGroupX = new javax.swing.ButtonGroup();
                // Evaporation is the default phase. Picking c with no phase change therefore fills
                // in the evaporation value 3.9202E6.
                this.evaporationRadioButton.setSelected(true);
                this.evaporationRadioButton.setText("Evaporation");
                this.evaporationRadioButton.setName("evaporationRadioButton");
                buttonGroupX.add(evaporationRadioButton);
                this.constantsPanel.add(this.evaporationRadioButton , new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0
                    , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 40, 0, 0), 0, 0));

                // ---- this.freezeRadioButton ----
                this.freezeRadioButton.setText("Freezing");
                this.freezeRadioButton.setName("freezeRadioButton");
                buttonGroupX.add(freezeRadioButton);
                this.constantsPanel.add(this.freezeRadioButton , new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                    , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 40), 0, 0));

                // ---- this.variableComboBox ----
                this.variableComboBox.setEditable( true );
                this.variableComboBox.setPreferredSize(new Dimension(80, 26));
                this.variableComboBox.setName("variableComboBox");
                this.variableComboBox.setMinimumSize(new Dimension(60, 26));
                // Only combo changes refresh the constant. No listener is attached to the phase
                // buttons, so switching phase afterwards leaves the constant text as it was.
                this.variableComboBox.addItemListener(new ItemListener()
                {
                    public void itemStateChanged(ItemEvent event)
                    {
                        variableComboBoxItemStateChanged(event);
                    }
                });
                this.constantsPanel.add(this.variableComboBox, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                    , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));

                // ---- this.variableLabel ----
                this.variableLabel.setText("Dependent Variable ");
                this.constantsPanel.add(this.variableLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                    , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 25, 10, 10), 0, 0));

                // ---- this.constantLabel ----
                this.constantLabel.setText("Constant Value ");
                this.constantsPanel.add(this.constantLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                    , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
            }
            this.centrePanel.add(this.constantsPanel, BorderLayout.CENTER);

            // ======== bottomPanel ========
            {
                this.bottomPanel.setLayout(new BorderLayout());

                // ======== this.buttonPanel ========
                {

                    // ---- this.acrShell_FluidEnthalpyDialog_applyButton ----
                    this.acrShell_FluidEnthalpyDialog_applyButton.setText("Apply");
                    this.acrShell_FluidEnthalpyDialog_applyButton.setName("acrShell_FluidEnthalpyDialog_applyButton");
                    this.acrShell_FluidEnthalpyDialog_applyButton.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent event)
                        {
                            acrShell_FluidEnthalpyDialog_applyButtonActionPerformed(event);
                        }
                    });
                    buttonPanel.add(this.acrShell_FluidEnthalpyDialog_applyButton);

                    // ---- this.acrShell_FluidEnthalpyDialog_cancelButton ----
                    this.acrShell_FluidEnthalpyDialog_cancelButton.setText("Cancel");
                    this.acrShell_FluidEnthalpyDialog_cancelButton.setName("acrShell_FluidEnthalpyDialog_cancelButton");
                    this.acrShell_FluidEnthalpyDialog_cancelButton.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent event)
                        {
                            acrShell_FluidEnthalpyDialog_cancelButtonActionPerformed(event);
                        }
                    });
                    buttonPanel.add(this.acrShell_FluidEnthalpyDialog_cancelButton);

                    // ---- this.acrShell_FluidEnthalpyDialog_helpButton ----
                    this.acrShell_FluidEnthalpyDialog_helpButton.setText("Help");
                    this.acrShell_FluidEnthalpyDialog_helpButton.setName("acrShell_FluidEnthalpyDialog_helpButton");
                    buttonPanel.add(this.acrShell_FluidEnthalpyDialog_helpButton);
                }
                this.bottomPanel.add(buttonPanel, BorderLayout.EAST);
            }
            this.centrePanel.add(bottomPanel, BorderLayout.SOUTH);
        }
        getContentPane().add(this.centrePanel, BorderLayout.CENTER);
        // Sizes the dialog to its components' preferred sizes; the constructor then calls
        // packSpecial on top of this.
        pack();
    }
////////////////////////////////////////////////////////////////////////////////////////////////////


  // simply sets the values of constants based on the dependent variable chosen by the user
    private void variableComboBoxItemStateChanged(ItemEvent event) 
    {

        // Runs for every item event, deselection of the old item included, with no check of the
        // state change. JComboBox fires the deselection before the selection, so the newly chosen
        // item's defaults are applied last.
        String s = ((String) event.getItem()).trim();
    
        // Names are matched trimmed and ignoring case, so " C1" counts as c1. Defaults: c gives
        // 3.9202E6 for evaporation and 1000 for freezing; c1, c2 and c3 give -2441 for
        // evaporation; for freezing, c1 gives 1 and c2 and c3 give 0. Any other name leaves the
        // constant as it is.
        if ( s.equalsIgnoreCase("c") )
        {
          if ( this.evaporationRadioButton.isSelected() )
            this.constantText.setText("3.9202E6");
            
          if ( this.freezeRadioButton.isSelected() )
            this.constantText.setText("1000");
        }

        // Covers the evaporation case for c1 to c3. Their freezing values are set by the separate
        // block below, so the two blocks never write the field for the same phase.
        if ( ( s.equalsIgnoreCase("c1") ) ||
             ( s.equalsIgnoreCase("c2") ) ||
             ( s.equalsIgnoreCase("c3") ) )
        {
          if ( this.evaporationRadioButton.isSelected() )
            this.constantText.setText("-2441");
        }

        // Checked apart from the name tests above. For "c" nothing in this block matches, so the
        // 1000 set earlier stays.
        if ( this.freezeRadioButton.isSelected() )
        {
          if ( s.equalsIgnoreCase("c1") )
            this.constantText.setText("1");

          if ( ( s.equalsIgnoreCase("c2") ) ||
               ( s.equalsIgnoreCase("c3") ) )
            this.constantText.setText("0");
        }
        
    }


  // builds the fluid enthalpy command and places it in the command panel
    private void acrShell_FluidEnthalpyDialog_applyButtonActionPerformed( ActionEvent ae )
    {
        FluidEnthalpyCommand enthalpyCommand;
        // Fetched before the value is checked but used only after it passes, so an invalid
        // constant leaves the panel untouched.
        com.zenrovel.acrShell.CommandPanel commandPanel = null;

        enthalpyCommand = new FluidEnthalpyCommand();
        commandPanel = _bean.getCommandPanel();

        // Validation comes before anything is set on the command. A null here means getValue has
        // already shown its message.
        String sValue = getValue();
        if ( sValue == null )
            return;

        enthalpyCommand.setEnthalpyOption( getOption() );
        enthalpyCommand.setEnthalpyValue( sValue );
        
        // The generated text replaces whatever the command panel holds under the FPC key.
        commandPanel.setCommandText( "FPC", enthalpyCommand.generateFreeformCommand() );

        // Hidden, not disposed, so reopening the same instance shows the last entries.
        setVisible( false );
    }


  // populates fluid enthalpy option
    private String getOption()
    {
      // Each part starts empty. Only one button per group can be selected, so at most one
      // assignment in each pair takes effect.
      String sEnthalpy = new String();
      String sPhase = new String();

      if ( this.enthalpyRadioButton.isSelected() )
      {
        // Unlike "LATEnt Heat", this text starts with a space, so the two options give differently
        // spaced results.
        sEnthalpy = " ENTHalpy";
      }

      if ( this.latentRadioButton.isSelected() )
      {
        sEnthalpy = "LATEnt Heat";
      }

      if ( this.evaporationRadioButton.isSelected() )
      {
        sPhase = " Evaporation ";
      }

      if ( this.freezeRadioButton.isSelected() )
      {
        sPhase = " Freezing ";
      }

      // Example: Enthalpy with Evaporation gives " ENTHalpy" + " of " + " Evaporation ", which is
      // " ENTHalpy of  Evaporation ", with two spaces before Evaporation. Latent with Freezing
      // gives "LATEnt Heat of  Freezing ".
      return sEnthalpy + " of " + sPhase;
    }//end getOption()


  // populates fluid enthalpy values
    private String getValue()
    {
      String sString = "";
      Double sValue   = new Double(1.0);
      String sPhase   = "";

      String sDepVar = new String();
      // Read as the combo's current selection, which may be a typed name because the box is
      // editable.
      sDepVar = (String) this.variableComboBox.getSelectedItem();
      // Trimmed, so surrounding blanks do not matter. Empty text still fails to parse below.
      String sConst = new String( this.constantText.getText().trim() );

      try
      {
            // Writing the parsed number back with Double.toString normalises it. For example,
            // "1000" becomes "1000.0", "3.9202E6" becomes "3920200.0" and "-2441" becomes
            // "-2441.0".
            sValue = new Double( Double.parseDouble( sConst ) );
            sString = Double.toString( sValue.doubleValue() );
      }catch(Exception NaN){
          JOptionPane.showMessageDialog(this,"Enter Real or Integer Values");
          return null;
      }
      
      // Joins variable and number with one space. For example, picking c with Evaporation gives "c
      // 3920200.0".
      sPhase = sDepVar + " " + sString;

      return sPhase;
    }//end getValue()


    private void acrShell_FluidEnthalpyDialog_cancelButtonActionPerformed( ActionEvent ae )
    {
        // Only hides the dialog; no command is built, and the current entries stay in the widgets.
        this.setVisible( false );
    }


    private void closeDialog(java.awt.event.WindowEvent e) 
    {
        this.setVisible( false );
        // Dispose follows hide and releases the window's native resources. This is the one close
        // path shown that does so.
        this.dispose();
    }

} // end public class FluidEnthalpyDialog extends acrDialog
