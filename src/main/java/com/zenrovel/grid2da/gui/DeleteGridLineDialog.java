/*
 * Collects a grid direction (I, J or K) and a 1-based line number, then asks the BfcGuiController
 * to delete that grid line and refresh the 3D view. Every deletion path ends in doApply, which
 * calls getData to turn the radio buttons and the jTextFieldData text into the public direction
 * and line fields before it calls the controller. In file mode, doLoadDataFromFile reads numbers
 * one at a time, writes each into jTextFieldData and calls doApply. The text field is therefore
 * the shared channel between the two paths, and the chosen direction applies to every number in
 * the file. The dialog stays open after each deletion so more can follow.
 */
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
 * Dialog that handles deleting a grid line.
 */
public final class DeleteGridLineDialog extends JDialog {

  // Bfc Gui Controller
  private BfcGuiController _bfcGuiController;

  /**
   * Set by getData from the selected radio button: 0 for I, 1 for J, 2 for K. getData sets it
   * before parsing the number, so after a failed parse it holds the new direction while line keeps
   * its old value.
   */
  public int direction = 0;
  /**
   * Zero-based line index: getData stores the typed number minus one, so text "1" gives 0 and "5"
   * gives 4. No range check happens here; the value goes to the controller as it is.
   */
  public int line = 0;
  /**
   * Path of the data file. The browse handler sets it from the chooser, but doLoadDataFromFile
   * overwrites it from the text field before reading, so an edited field wins.
   */
  private String _fileName;

  /**
   * Creates new blank DeleteGridLine Dialog with specified parent.
   */
  public DeleteGridLineDialog( Frame parent, BfcGuiController bfcGuiController,
                               boolean modal ) {
    super( parent, modal );
    // Both constructors share init, so the controller is stored and the components are built the
    // same way whatever the parent type.
    init( bfcGuiController );
  }


  /**
   * Creates new blank DeleteGridLine Dialog with specified parent.
   */
  public DeleteGridLineDialog( Dialog parent, BfcGuiController bfcGuiController,
                               boolean modal ) {
    super( parent, modal );
    init( bfcGuiController );
  }


  /**
   * Initializes this dialog.
   */
  private void init( BfcGuiController bfcGuiController ) {
    _bfcGuiController = bfcGuiController;
    // initComponents must run before this line, because the apply button does not exist until it
    // is created there; making it the default button lets Enter trigger the apply handler.
    initComponents();
    getRootPane().setDefaultButton( grid2da_gui_DeleteGridLineDialog_applyButton );
  } // end init


  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
  private void initComponents() {

    buttonGroup1 = new ButtonGroup();
    jPanel1 = new JPanel();
    grid2da_gui_DeleteGridLineDialog_applyButton = new JButton();
    grid2da_gui_DeleteGridLineDialog_cancelButton = new JButton();
    jPanel2 = new JPanel();
    jRadioButtonDeleteILine = new JRadioButton();
    jRadioButtonDeleteJLine = new JRadioButton();
    jRadioButtonDeleteKLine = new JRadioButton();
    jLabel1 = new JLabel();
    jTextFieldData = new JTextField();
    jPanel3 = new JPanel();
    jCheckBoxLoadDataFromFile = new JCheckBox();
    jTextFieldDataFileName = new JTextField();
    jButtonBrowseForFile = new JButton();

    setTitle( "Delete Grid Line" );
    // The title-bar close control does nothing; only the Close button hides the dialog.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

    jPanel1.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

    grid2da_gui_DeleteGridLineDialog_applyButton.setText( "Delete Grid Line" );
    grid2da_gui_DeleteGridLineDialog_applyButton.setName( "grid2da_gui_DeleteGridLineDialog_applyButton" ); // NOI18N
    grid2da_gui_DeleteGridLineDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_DeleteGridLineDialog_applyButtonActionPerformed(evt);
      }
    });

    jPanel1.add(grid2da_gui_DeleteGridLineDialog_applyButton);

    grid2da_gui_DeleteGridLineDialog_cancelButton.setText( "Close" );
    grid2da_gui_DeleteGridLineDialog_cancelButton.setName( "grid2da_gui_DeleteGridLineDialog_cancelButton" ); // NOI18N
    grid2da_gui_DeleteGridLineDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        grid2da_gui_DeleteGridLineDialog_cancelButtonActionPerformed(evt);
      }
    });

    jPanel1.add(grid2da_gui_DeleteGridLineDialog_cancelButton);

    getContentPane().add( jPanel1, BorderLayout.SOUTH );

    jPanel2.setLayout( new GridBagLayout() );

    jRadioButtonDeleteILine.setSelected(true);
    jRadioButtonDeleteILine.setText( "Delete I Line" );
    buttonGroup1.add( jRadioButtonDeleteILine );
    jRadioButtonDeleteILine.setName( "jRadioButtonDeleteILine" ); // NOI18N
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add( jRadioButtonDeleteILine, gridBagConstraints );

    jRadioButtonDeleteJLine.setText( "Delete J Line" );
    buttonGroup1.add( jRadioButtonDeleteJLine );
    jRadioButtonDeleteJLine.setName( "jRadioButtonDeleteJLine" ); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add( jRadioButtonDeleteJLine, gridBagConstraints );

    jRadioButtonDeleteKLine.setText( "Delete K Line" );
    buttonGroup1.add( jRadioButtonDeleteKLine );
    jRadioButtonDeleteKLine.setName( "jRadioButtonDeleteKLine" ); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add( jRadioButtonDeleteKLine, gridBagConstraints );

    jLabel1.setText( "Grid Line / Plane No.:  " );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add( jLabel1, gridBagConstraints );

    jTextFieldData.setColumns( 5 );
    jTextFieldData.setText( "1" );
    jTextFieldData.setHorizontalAlignment(JTextField.RIGHT);
    jTextFieldData.setName( "jTextFieldData" ); // NOI18N
    // Enter in this field calls doApply directly, deleting the typed line even when the
    // load-from-file box is ticked.
    jTextFieldData.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldDataActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add( jTextFieldData, gridBagConstraints );

    jPanel3.setBorder( new TitledBorder( "  Load multiple data from file " ) );

    jCheckBoxLoadDataFromFile.setText( "Load data from file: " );
    jCheckBoxLoadDataFromFile.setName( "jCheckBoxLoadDataFromFile" ); // NOI18N
    jPanel3.add( jCheckBoxLoadDataFromFile );

    jTextFieldDataFileName.setColumns( 12 );
    jTextFieldDataFileName.setName( "jTextFieldDataFileName" ); // NOI18N
    jPanel3.add( jTextFieldDataFileName );

    jButtonBrowseForFile.setText( " ... " );
    jButtonBrowseForFile.setName( "jButtonBrowseForFile" ); // NOI18N
    jButtonBrowseForFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonBrowseForFileActionPerformed(evt);
      }
    });

    jPanel3.add( jButtonBrowseForFile );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    jPanel2.add( jPanel3, gridBagConstraints );

    getContentPane().add( jPanel2, BorderLayout.CENTER );

    // pack must run before getSize below, or the size would still be zero and the centering would
    // be off.
    pack();

    // Center dialog
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = this.getSize();
    // Centers on screen; for example, a 1920 by 1080 screen and a 400 by 300 dialog give the
    // location (760, 390).
    setLocation( ( d.width - size.width ) / 2, ( d.height - size.height ) / 2 );
  }// </editor-fold>//GEN-END:initComponents

    /**
     * Handles Browse button events.
     * @param evt Action event.
     */
  private void jButtonBrowseForFileActionPerformed( ActionEvent evt ) {   // GEN-FIRST:event_jButtonBrowseForFileActionPerformed
    // Starts in the process's working directory; cancelling leaves both _fileName and the text
    // field unchanged.
    JFileChooser fileChooser = new JFileChooser( "." );
    int choice = fileChooser.showOpenDialog( this );
    if ( choice == JFileChooser.APPROVE_OPTION ) {
      _fileName = fileChooser.getSelectedFile().getAbsolutePath();
      jTextFieldDataFileName.setText( _fileName );
    } // end if
  }//GEN-LAST:event_jButtonBrowseForFileActionPerformed

  private void jTextFieldDataActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_jTextFieldDataActionPerformed
    doApply();
  }//GEN-LAST:event_jTextFieldDataActionPerformed

    /**
     * Handles cancel button events.
     * @param evt ActionEvent.
     */
  private void grid2da_gui_DeleteGridLineDialog_cancelButtonActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_grid2da_gui_DeleteGridLineDialog_cancelButtonActionPerformed
    setVisible( false );
  }//GEN-LAST:event_grid2da_gui_DeleteGridLineDialog_cancelButtonActionPerformed

    /**
     * Handles apply button events.
     * @param evt ActionEvent.
     */
  private void grid2da_gui_DeleteGridLineDialog_applyButtonActionPerformed( ActionEvent evt ) {//GEN-FIRST:event_grid2da_gui_DeleteGridLineDialog_applyButtonActionPerformed
    // The checkbox decides the path: ticked reads every number from the named file, unticked
    // deletes only the number in jTextFieldData.
    if ( jCheckBoxLoadDataFromFile.isSelected() ) {
      doLoadDataFromFile();
    } else {
      doApply();
    }
  }//GEN-LAST:event_grid2da_gui_DeleteGridLineDialog_applyButtonActionPerformed

  /**
   * Reads line numbers from the given file and deletes each of them.
   */
  private void doLoadDataFromFile() {
    try {
      // Read fresh from the field and trimmed, so a path typed by hand works as well as one picked
      // with the browser.
      _fileName = jTextFieldDataFileName.getText().trim();
      try ( BufferedReader bufferedReader = new BufferedReader( new FileReader( _fileName ) ) ) {
        StreamTokenizer streamTokenizer = new StreamTokenizer( bufferedReader );
        // parseNumbers makes numeric tokens arrive as TT_NUMBER with their value in nval; words
        // and other tokens fail the check below and are skipped.
        streamTokenizer.parseNumbers();
        while ( streamTokenizer.nextToken() != StreamTokenizer.TT_EOF ) {
          if ( streamTokenizer.ttype == StreamTokenizer.TT_NUMBER ) {
            // The cast to int truncates, so a token 3.7 becomes "3" and deletes index 2. Going
            // through the text field lets doApply reuse getData unchanged; after the loop the
            // field shows the last number read.
            jTextFieldData.setText( "" + ( (int)streamTokenizer.nval ) );
            // Now proceed as usual
            doApply();
          } // end if
        } // end while tokenizing
      }
    } catch ( Exception e ) {
      // A missing file or a read error stops the loop here and is shown to the user. Lines
      // deleted before the failure stay deleted.
      e.printStackTrace();
      JOptionPane.showMessageDialog( this, "Could not load grid line data from file: " + e.getMessage(),
          "Delete Grid Line", JOptionPane.ERROR_MESSAGE );
    } // end try-catch
  }


  /**
   * Performs the "Apply" function of this dialog.
   */
  private void doApply() {
    // A false result from getData, as for empty or non-numeric text, skips both the deletion and
    // the 3D update without any message.
    if ( getData() ) {
      // Uses the fields getData has just set. The 3D update follows each single deletion, so a
      // file of N numbers refreshes the view N times.
      _bfcGuiController.deleteGridLine( direction, line );
      // ...and update of the 3D visualizer
      _bfcGuiController.update3DVisualizer();
    } // end if
  }


  /**
   * Gets data from this dialog.
   * @return True if all data states were good.
   */
  private boolean getData() {
    try {
      if ( jRadioButtonDeleteILine.isSelected() ) {
        direction = 0;
      } else if ( jRadioButtonDeleteJLine.isSelected() ) {
        direction = 1;
      } else {
        direction = 2;
      } // end if-elseif-else
      line = Integer.parseInt( jTextFieldData.getText().trim() ) - 1;
      return true;
    } catch ( Exception e ) {
      e.printStackTrace();
      // The trace is printed to the error stream, and false tells doApply to do nothing.
      return false;
    } // end try-catch
  } // end getData


  // Variables declaration - do not modify//GEN-BEGIN:variables
  private ButtonGroup buttonGroup1;
  private JButton grid2da_gui_DeleteGridLineDialog_applyButton;
  private JButton grid2da_gui_DeleteGridLineDialog_cancelButton;
  private JButton jButtonBrowseForFile;
  private JCheckBox jCheckBoxLoadDataFromFile;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JRadioButton jRadioButtonDeleteILine;
  private JRadioButton jRadioButtonDeleteJLine;
  private JRadioButton jRadioButtonDeleteKLine;
  private JTextField jTextFieldData;
  private JTextField jTextFieldDataFileName;
  // End of variables declaration//GEN-END:variables

}
