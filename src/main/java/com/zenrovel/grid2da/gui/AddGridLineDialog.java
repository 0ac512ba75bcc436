package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StreamTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Dialog to add an I, J or K grid line, either from the entered line number
 * or for each line number read from a data file.
 */
public final class AddGridLineDialog extends JDialog {
  /**
   * BfcGuiController: The source of BFC data.
   */
  private BfcGuiController _bfcGuiController;

  /**
   * Indicates the direction of the added line.
   * 0 = ILine, 1 = JLine, 2 = KLine and is contained in the jRadioButtonAdd...
   * radio buttons.
   */
  public int direction = 0;

  /** The line at which the new grid line is to be created. */
  public int line = 0;

  private ButtonGroup buttonGroup1;
  private JPanel jPanel1;
  private JButton jButtonAddLine;
  private JButton jButtonClose;
  private JPanel jPanel2;
  private JRadioButton jRadioButtonAddILine;
  private JRadioButton jRadioButtonAddJLine;
  private JRadioButton jRadioButtonAddKLine;
  private JLabel jLabel1;
  private JTextField jTextFieldData;
  private JPanel jPanel3;
  private JCheckBox jCheckBoxLoadDataFromFile;
  private JTextField jTextFieldDataFileName;
  private JButton jButtonBrowseForFile;

  /**
   * Constructor.
   * @param jframe        the parent JFRame
   * @param bfcGuiController    data source for this dialog
   * @param modal         true if modal is to be turned on.
   */
  public AddGridLineDialog( Frame jframe, BfcGuiController bfcGuiController, boolean modal ) {
    super( jframe, modal );
    init(bfcGuiController);
  }

  /**
   * Constructor.
   * @param jframe the Dialog that "owns" this dialog
   * @param bfcGuiController data source for this dialog
   * @param modal true if modal is to be turned on.
   */
  public AddGridLineDialog( Dialog jframe, BfcGuiController bfcGuiController, boolean modal ) {
    super( jframe, modal );
    init(bfcGuiController);
  }

  /**
   * Set-up shared by the constructors.
   * @param bfcGuiController data source for this dialog
   */
  private void init( BfcGuiController bfcGuiController ) {
    _bfcGuiController = bfcGuiController;
    initComponents();
    // This must follow initComponents(), which creates jButtonAddLine.
    getRootPane().setDefaultButton( jButtonAddLine );
  }

  /**
   * Sets up the GUI.
   */
  private void initComponents() {
    buttonGroup1 = new ButtonGroup();
    jPanel1 = new JPanel();
    jButtonAddLine = new JButton();
    jButtonClose = new JButton();
    jPanel2 = new JPanel();
    jRadioButtonAddILine = new JRadioButton();
    jRadioButtonAddJLine = new JRadioButton();
    jRadioButtonAddKLine = new JRadioButton();
    jLabel1 = new JLabel();
    jTextFieldData = new JTextField();
    jPanel3 = new JPanel();
    jCheckBoxLoadDataFromFile = new JCheckBox();
    jTextFieldDataFileName = new JTextField();
    jButtonBrowseForFile = new JButton();

    setTitle( "Add Grid Line" );
    // The title-bar close button does nothing because no window listener is added; only Close
    // hides the dialog.
    setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
    jPanel1.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

    jButtonAddLine.setText( "Add Grid Line" );
    jButtonAddLine.setName( "jButtonAddLine" );
    jButtonAddLine.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
        jButtonAddLineActionPerformed( e );
      }
    } );

    jPanel1.add( jButtonAddLine );

    jButtonClose.setText( "Close" );
    jButtonClose.setName( "jButtonClose" );
    jButtonClose.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
        jButtonCloseActionPerformed( e );
      }
    } );

    jPanel1.add( jButtonClose );

    getContentPane().add( jPanel1, BorderLayout.SOUTH );

    jPanel2.setLayout( new GridBagLayout() );

    jRadioButtonAddILine.setSelected( true );
    jRadioButtonAddILine.setText( "Add I Line" );
    buttonGroup1.add( jRadioButtonAddILine );
    jRadioButtonAddILine.setName( "jRadioButtonAddILine" );
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    jPanel2.add( jRadioButtonAddILine, gridBagConstraints1 );

    jRadioButtonAddJLine.setText( "Add J Line" );
    buttonGroup1.add( jRadioButtonAddJLine );
    jRadioButtonAddJLine.setName( "jRadioButtonAddJLine" );
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0; gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = 2;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    jPanel2.add( jRadioButtonAddJLine, gridBagConstraints2 );

    jRadioButtonAddKLine.setText( "Add K Line" );
    buttonGroup1.add( jRadioButtonAddKLine );
    jRadioButtonAddKLine.setName( "jRadioButtonAddKLine" );
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0; gridBagConstraints3.gridy = 2;
    gridBagConstraints3.gridwidth = 2;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    jPanel2.add( jRadioButtonAddKLine, gridBagConstraints3 );

    jLabel1.setText( "Grid Line / Plane No.:  " );
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 0; gridBagConstraints4.gridy = 3;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    jPanel2.add( jLabel1, gridBagConstraints4 );

    jTextFieldData.setColumns( 5 );
    jTextFieldData.setText( "1" );
    jTextFieldData.setHorizontalAlignment( JTextField.RIGHT );
    jTextFieldData.setName( "jTextFieldData" );
    // Because this field has its own listener, Enter here runs doApply() instead of the default
    // button. The file check box is then ignored and only the typed number is applied.
    jTextFieldData.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
        jTextFieldDataActionPerformed( e );
      }
    } );

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 1; gridBagConstraints5.gridy = 3;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    jPanel2.add( jTextFieldData, gridBagConstraints5 );

    jPanel3.setBorder( new TitledBorder("  Load multiple data from file ") );

    jCheckBoxLoadDataFromFile.setText( "Load data from file: " );
    jCheckBoxLoadDataFromFile.setName( "jCheckBoxLoadDataFromFile" );
    jPanel3.add( jCheckBoxLoadDataFromFile );

    jTextFieldDataFileName.setColumns( 12 );
    jTextFieldDataFileName.setName( "jTextFieldDataFileName" );
    jPanel3.add( jTextFieldDataFileName );

    jButtonBrowseForFile.setText( " ... " );
    jButtonBrowseForFile.setName( "jButtonBrowseForFile" );
    jButtonBrowseForFile.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
        jButtonBrowseForFileActionPerformed( e );
      }
    } );

    jPanel3.add( jButtonBrowseForFile );
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0; gridBagConstraints6.gridy = 4;
    gridBagConstraints6.gridwidth = 2;
    gridBagConstraints6.fill = GridBagConstraints.BOTH;
    jPanel2.add( jPanel3, gridBagConstraints6 );

    getContentPane().add( jPanel2, BorderLayout.CENTER );

    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    setLocation( (screenSize.width - frameSize.width ) / 2, (screenSize.height - frameSize.height)/ 2 );
  }

  /**
   * Name of the grid line data file.
   */
  private String _fileName;

  /**
   * Lets the user pick the data file and shows its path in the file name field.
   * @param e ActionEvent
   */
  private void jButtonBrowseForFileActionPerformed( ActionEvent e ) {
    File     selected;
    // The chooser opens in the current working directory.
    JFileChooser fc = new JFileChooser( "." );
    int    val;

    val = fc.showOpenDialog( this );
    // On cancel, the file name field and _fileName are left unchanged.
    if ( val == JFileChooser.APPROVE_OPTION ) {
      selected = fc.getSelectedFile();
      _fileName = selected.getAbsolutePath();
      jTextFieldDataFileName.setText( _fileName );
    }

  }

  /**
   * the action handler for the jTextFieldData textField
   * @param e ActionEvent
   */
  private void jTextFieldDataActionPerformed( ActionEvent e ) {
    // Enter in the data field applies the entered line
    doApply();
  }

  /**
   * The action handler for the close Button
   * @param e ActionEvent
   */
  private void jButtonCloseActionPerformed( ActionEvent e ) {
    this.setVisible( false );
  }

  /**
   * The action handler for the Add Grid Line button.
   * @param e ActionEvent
   */
  private void jButtonAddLineActionPerformed( ActionEvent e ) {
    if ( jCheckBoxLoadDataFromFile.isSelected() ) {
      doLoadDataFromFile();
    }
    else {
      doApply();
    }
  }

  /**
   * Reads the file named in the file name field and adds a grid line
   * for each number found in it.
   */
  private void doLoadDataFromFile() {
    try {
      // The name is read from the text field rather than from the browse result, so hand edits
      // count. An empty or missing name makes FileReader throw, which is caught below.
      _fileName = jTextFieldDataFileName.getText().trim();
      try ( BufferedReader reader =
          new BufferedReader( new FileReader( _fileName ) ) ) {
        StreamTokenizer stk = new StreamTokenizer( reader );
        stk.parseNumbers();
        // Non-number tokens are skipped. By StreamTokenizer defaults, text after '/' on a line is
        // a comment and a leading '-' makes a negative number.
        while( stk.nextToken() != StreamTokenizer.TT_EOF ) {
          if ( stk.ttype == StreamTokenizer.TT_NUMBER ) {
            // The double value is truncated toward zero, so 3.7 gives 3. Each value goes through
            // the text field so it takes the same parse and direction path as typed input. The
            // field ends up showing the last number read.
            jTextFieldData.setText( "" + (int) stk.nval );
            doApply();
          }
        }
      }
    }
    catch( Exception ex ) {
      // An exception from addGridLine leaves the loop and stops the remaining numbers. The reader
      // is still closed by try-with-resources.
      ex.printStackTrace();
      JOptionPane.showMessageDialog( this, "Could not load grid line data from file: " + ex.getMessage(),
          "Add Grid Line", JOptionPane.ERROR_MESSAGE );
    }
  }

  /**
   * Adds the grid line given by the current dialog data.
   */
  private void doApply() {
    // The line is added only when the number parsed. On failure, direction has already been
    // updated but line keeps its previous value.
    if ( getData() ) {
      _bfcGuiController.addGridLine( direction, line );
    }
  }

  /**
   * Reads direction and line number from the controls.
   * @return false if the line number could not be parsed
   */
  private boolean getData() {
    boolean status = false;
    try {
      // Maps the radio selection to the direction codes: I = 0, J = 1, anything else (K) = 2.
      if ( jRadioButtonAddILine.isSelected() ) {
        direction = 0;
      }
      else if ( jRadioButtonAddJLine.isSelected() ) {
        direction = 1;
      }
      else {
        direction = 2;
      }
      // The number is passed on unchanged with no range check here, so zero or negative values
      // reach the controller.
      line = Integer.parseInt( jTextFieldData.getText().trim() );
      status = true;
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }

    return status;
  }

}
