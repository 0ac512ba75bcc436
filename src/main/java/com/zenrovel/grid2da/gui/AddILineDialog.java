package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Dialog to add a new I line
 *
 */
public class AddILineDialog extends JDialog{

  /**
   * The BfcGuiController associated with this AddILineDialog.
   */
  private BfcGuiController _bgc;

  /**
   * The I line data last entered.
   */
  public String _data;

  private JPanel jPanel1;
  private JLabel jLabelAddILine;
  private JTextField jTextFieldAddILine;
  private JPanel jPanel2;
  private JButton grid2da_gui_AddILineDialog_applyButton;
  private JButton grid2da_gui_AddILineDialog_cancelButton;

  /**
   * Constructor taking Frame parent argument.
   * @param parent        the parent JFRame
   * @param bgc           the BfcGuiController associated with this dialog.
   * @param modal         true if modal is to be turned on.
   */
  public AddILineDialog(Frame parent, BfcGuiController bgc, boolean modal) {
    super(parent, modal);
    init( bgc );
  }

  /**
   * Constructor Dialog parent argument.
   */
  public AddILineDialog( Dialog parent, BfcGuiController bgc, boolean modal ) {
    super( parent, modal );
    init( bgc );
  }

  /**
   * set-up
   */
  private void init( BfcGuiController bgc ) {
    _bgc = bgc;
    initComponents();
    // The field is cleared once, after the components exist; hiding and reshowing the dialog does
    // not reset it.
    jTextFieldAddILine.setText( "" );
    // With Apply as the root pane's default button, Enter in the text field triggers the same
    // handler as clicking Apply.
    getRootPane().setDefaultButton( grid2da_gui_AddILineDialog_applyButton );
  }

  /**
   * Sets up the GUI.
   */
  private void initComponents() {
    jPanel1 = new JPanel();
    jLabelAddILine = new JLabel();
    jTextFieldAddILine = new JTextField();
    jPanel2 = new JPanel();
    grid2da_gui_AddILineDialog_applyButton = new JButton();
    grid2da_gui_AddILineDialog_cancelButton = new JButton();

    // The window's own close request does nothing by itself; the listener below turns it into a
    // hide, matching the Close button, so the dialog is never disposed here.
    setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
    setTitle( "Add Constant I line" );
    addWindowListener( new WindowAdapter() {
      public void windowClosing( WindowEvent e ) {
        closeDialog( e );
      }
    } );

    jPanel1.setLayout( new GridBagLayout() );
    jPanel1.setBorder( new TitledBorder("Add I Line" ) );

    jLabelAddILine.setText("Add Line of constant I (I line) after I =");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(5,5,5,5);
    jPanel1.add(jLabelAddILine, gridBagConstraints1);

    jTextFieldAddILine.setName("jTextFieldAddILine");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0; gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(5,5,5,5);
    jPanel1.add( jTextFieldAddILine, gridBagConstraints3 );

    getContentPane().add( jPanel1, BorderLayout.CENTER );
    jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

    grid2da_gui_AddILineDialog_applyButton.setText( "Apply" );
    grid2da_gui_AddILineDialog_applyButton.setName(
        "grid2da_gui_AddILineDialog_applyButton" );
    grid2da_gui_AddILineDialog_applyButton.addActionListener(
        new ActionListener() {
          public void actionPerformed( ActionEvent e ) {
            grid2da_gui_AddILineDialog_applyButtonActionPerformed( e );
          }
        }
    );
    jPanel2.add( grid2da_gui_AddILineDialog_applyButton );

    grid2da_gui_AddILineDialog_cancelButton.setText( "Close" );
    grid2da_gui_AddILineDialog_cancelButton.setName(
        "grid2da_gui_AddILineDialog_cancelButton" );
    grid2da_gui_AddILineDialog_cancelButton.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            grid2da_gui_AddILineDialog_cancelButtonActionPerformed(e);
          }
        }
    );
    jPanel2.add( grid2da_gui_AddILineDialog_cancelButton );

    getContentPane().add( jPanel2, BorderLayout.SOUTH );

    // pack must run first so that getSize returns the real dialog size. The offsets then centre
    // the dialog: for example, a 1920 by 1080 screen and a 300 by 120 dialog give a location of
    // (810, 480).
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize = getSize();
    setLocation( (screenSize.width - dlgSize.width )/2,
                (screenSize.height - dlgSize.height )/2 );
  }

  /**
   * Handles the Close button, hides the dialog.
   */
  private void grid2da_gui_AddILineDialog_cancelButtonActionPerformed(ActionEvent e) {
    setVisible( false );
  }

  /**
   * Handles the applyButton, adds the entered I line.
   */
  private void grid2da_gui_AddILineDialog_applyButtonActionPerformed(ActionEvent e) {
    // Anything thrown by the controller is caught and printed to the console, so the dialog stays
    // open and the user sees no error message.
    try {
      addITopologyLine();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Closes the dialog
   */
  private void closeDialog(WindowEvent e) {
    setVisible( false );
  }

  /**
   * Passes the entered I line data to the BfcGuiController.
   */
  public void addITopologyLine() {
    // The text is trimmed but not otherwise checked, so an empty field is passed on as an empty
    // string; _data keeps whatever was sent last, even if the controller then throws.
    _data = jTextFieldAddILine.getText().trim();
    _bgc.addITopologyLine( _data );
  }

}
