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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog for adding a GeometryKeyPoint specified by topology location.
 */
public final class AddGeometryKeypointAtTopologyControlPointDialog extends JDialog {

  /**
   * BfcGuiController: The source of BFC data.
   */
  private BfcGuiController _bfcGuiController;

  /** The zero-based i index */
  public int I;

  /** The zero-based j index */
  public int J;

  private JPanel jPanel1;
  private JButton jButtonUnmerge;
  private JButton jButtonAdd;
  private JButton jButtonClose;
  private JPanel jPanel2;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JTextField jTextFieldI;
  private JTextField jTextFieldJ;
  private JLabel jLabel3;

  /**
   * Constructor.
   * @param jframe        the parent JFRame
   * @param bfcGuiController    data source for this dialog
   * @param modal         true if modal is to be turned on.
   */
  public AddGeometryKeypointAtTopologyControlPointDialog( Frame jframe, BfcGuiController bfcGuiController, boolean modal ) {
    super( jframe, modal );
    init( bfcGuiController );
  }

  /**
   * Constructor.
   * @param jframe the Dialog that "owns" this dialog
   * @param bfcGuiController data source for this dialog
   * @param modal true if modal is to be turned on.
   */
  public AddGeometryKeypointAtTopologyControlPointDialog( Dialog jframe, BfcGuiController bfcGuiController, boolean modal ) {
    super( jframe, modal );
    init( bfcGuiController );
  }

  /**
   * Set-up shared by the constructors.
   * @param bfcGuiController data source for this dialog
   */
  private void init(BfcGuiController bfcGuiController) {
    _bfcGuiController = bfcGuiController;
    initComponents();
    // This must run after initComponents(), which creates jButtonAdd. Pressing Enter in either
    // index field then triggers Add & Merge.
    getRootPane().setDefaultButton( jButtonAdd );
  }

  /**
   * Sets up the GUI.
   */
  private void initComponents() {
    jPanel1 = new JPanel();
    jButtonUnmerge = new JButton();
    jButtonAdd = new JButton();
    jButtonClose = new JButton();
    jPanel2 = new JPanel();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jTextFieldI = new JTextField();
    jTextFieldJ = new JTextField();
    jLabel3 = new JLabel();

    // The title-bar close button does nothing here because no window listener is added; only the
    // Close button hides the dialog.
    setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
    setTitle( "Add Geometry Key Point at Topology (I,J) Location" );
    jPanel1.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

    jButtonUnmerge.setText( "Unmerge" );
    jButtonUnmerge.setName( "jButtonUnmerge" );
    jButtonUnmerge.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
        jButtonUnmergeActionPerformed( e );
      }
    } );

    jPanel1.add( jButtonUnmerge );

    jButtonAdd.setText( "Add & Merge" );
    jButtonAdd.setName( "jButtonAdd" );
    jButtonAdd.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
        jButtonAddActionPerformed( e );
      }
    } );

    jPanel1.add( jButtonAdd );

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

    jLabel1.setText( "Topology (I,J) Location: " );
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    // Spans the four cells of the row below ("(", I, J, ")") so the label sits over the whole
    // index group.
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    jPanel2.add( jLabel1, gridBagConstraints1 );

    jLabel2.setText( " ( " );
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0; gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    jPanel2.add( jLabel2, gridBagConstraints2 );

    jTextFieldI.setColumns( 3 );
    // The user enters a one-based value, so "2" here becomes the zero-based index 1 when added.
    jTextFieldI.setText( "2" );
    jTextFieldI.setHorizontalAlignment( JTextField.RIGHT );
    jTextFieldI.setName( "jTextFieldI" );
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 1; gridBagConstraints3.gridy = 1;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    jPanel2.add( jTextFieldI, gridBagConstraints3 );

    jTextFieldJ.setColumns( 3 );
    jTextFieldJ.setText( "2");
    jTextFieldJ.setHorizontalAlignment( JTextField.RIGHT );
    jTextFieldJ.setName( "jTextFieldJ" );
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 2; gridBagConstraints4.gridy = 1;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    jPanel2.add( jTextFieldJ, gridBagConstraints4 );

    jLabel3.setText( " ) " );
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 3; gridBagConstraints5.gridy = 1;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    jPanel2.add( jLabel3, gridBagConstraints5 );

    getContentPane().add( jPanel2, BorderLayout.CENTER );

    // pack() must come before getSize(), or the centring would use a zero size. For example, on a
    // 1920x1080 screen a 400x120 dialog lands at (760, 480).
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    setLocation( (screenSize.width - frameSize.width ) / 2, (screenSize.height - frameSize.height)/ 2 );
  }

  /**
   * The action handler for the close Button
   * @param e ActionEvent
   */
  private void jButtonCloseActionPerformed( ActionEvent e ) {
    this.setVisible( false );
  }

  /**
   * The action handler for the Add & Merge button; the entered one-based
   * indices are converted to zero-based ones.
   * @param e ActionEvent
   */
  private void jButtonAddActionPerformed( ActionEvent e ) {
    try {
      I = Integer.parseInt( jTextFieldI.getText().trim() ) - 1;
      J = Integer.parseInt( jTextFieldJ.getText().trim() ) - 1;
      _bfcGuiController.addGeometryKeyPointAtTopologyControlPoint( I, J );
    }
    catch( Exception ex ) {
      // Parse and controller failures are only printed. The dialog stays open with the entered
      // text unchanged.
      ex.printStackTrace();
    }
  }

  /**
   * The action handler for the Unmerge button
   * @param e ActionEvent
   */
  private void jButtonUnmergeActionPerformed( ActionEvent e ) {
    try {
      // Uses the same one-based to zero-based conversion as Add & Merge, so both buttons address
      // the same point for the same input.
      I = Integer.parseInt( jTextFieldI.getText().trim() ) - 1;
      J = Integer.parseInt( jTextFieldJ.getText().trim() ) - 1;
      _bfcGuiController.unmergeTopologyControlPoint( I, J );
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }
  }

}
