/*
 * Builds a Swing dialog that turns a chosen output file name into a corner-writing command and
 * posts it to the shell's command panel. The constructor lays out the widgets and then wires the
 * help button, which shares the help key "ZWRIT". The file-name field is enabled only while its
 * radio button is selected. Apply builds the command text, passes it through WriteCornerCommand,
 * posts the generated result to the command panel under "OPC" and hides the dialog. Cancel only
 * hides it, while closing the window also disposes it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WriteCornerCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * <p>Title:            WriteCornerDialog </p>
 * <p>Description:      Provides options for Writing Corner to file
 * </p>
 *
 */
public class WriteCornerDialog extends acrDialog {
  /**
   * Instance field initializers run after super(...) returns, so _bean here holds whatever the
   * acrDialog constructor left in it.
   */
  private String[] diffList = _bean.getDiffList();

  //Panels
  private JPanel MainPanel;
  private JPanel CenterPanel;
  private JPanel BottomPanel;

  //Miscellaneous
  private JRadioButton fileNameRadioButton;
  private JTextField fileNameText;


  private JButton acrShell_WriteCornerDialog_applyButton;
  private JButton acrShell_WriteCornerDialog_cancelButton;
  private JButton acrShell_WriteCornerDialog_helpButton;

  public WriteCornerDialog(acrShell fac, ShellBean aShellBean, VisualizerBean visBean,
                          boolean canLoadXMLFile) {
    super(fac, aShellBean, visBean, canLoadXMLFile);

    initComponents();
    packSpecial();

    // _helpButton must be assigned after initComponents has created this button and before
    // initHelp runs; otherwise initHelp would see the earlier value of _helpButton.
    _helpButton = acrShell_WriteCornerDialog_helpButton;
    initHelp("ZWRIT");
  }

  private void initComponents() {
    MainPanel = new JPanel();
    CenterPanel = new JPanel();
    fileNameRadioButton = new JRadioButton();
    fileNameText = new JTextField();
    BottomPanel = new JPanel();
    acrShell_WriteCornerDialog_applyButton = new JButton();
    acrShell_WriteCornerDialog_cancelButton = new JButton();
    acrShell_WriteCornerDialog_helpButton = new JButton();

    setTitle("Write Corner Dialog");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    // BorderLayout places the option panel in NORTH and the button row in SOUTH, so extra height
    // from resizing goes to neither component's row spacing inside them.
    MainPanel.setLayout(new BorderLayout());

    CenterPanel.setLayout(new GridBagLayout());
    CenterPanel.setBorder(new TitledBorder(new EtchedBorder()," Select Option ",TitledBorder.LEFT,TitledBorder.TOP));

    // add to CenterPanel
    fileNameRadioButton.setText("FileName");
    fileNameRadioButton.setName("fileNameRadioButton");
    fileNameRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        fileNameRadioButtonActionPerformed(evt);
      }
    });

    GridBagConstraints c1 = new GridBagConstraints();
    c1.insets = new Insets(2,2,2,2);
    CenterPanel.add(fileNameRadioButton,c1);

    fileNameText.setColumns(6);
    fileNameText.setName("fileNameText");
    // Starts disabled to match the radio button, which starts unselected;
    // fileNameRadioButtonActionPerformed keeps the two in step afterwards.
    fileNameText.setEnabled(false);
    c1 = new GridBagConstraints();
    c1.anchor = GridBagConstraints.WEST;
    c1.insets = new Insets(2,2,2,2);
    CenterPanel.add(fileNameText,c1);

    //Add to MainPanel
    MainPanel.add(CenterPanel,BorderLayout.NORTH);

    //Add to BottomPanel
    BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    acrShell_WriteCornerDialog_applyButton.setText("Apply");
    acrShell_WriteCornerDialog_applyButton.setName("acrShell_WriteCornerDialog_applyButton");
    acrShell_WriteCornerDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_WriteCornerDialog_applyButtonActionPerformed(evt);
      }
    });
    BottomPanel.add(acrShell_WriteCornerDialog_applyButton);

    acrShell_WriteCornerDialog_cancelButton.setText("Cancel");
    acrShell_WriteCornerDialog_cancelButton.setName("acrShell_WriteCornerDialog_cancelButton");
    acrShell_WriteCornerDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        acrShell_WriteCornerDialog_cancelButtonActionPerformed(evt);
      }
    });
    BottomPanel.add(acrShell_WriteCornerDialog_cancelButton);

    acrShell_WriteCornerDialog_helpButton.setText("Help");
    acrShell_WriteCornerDialog_helpButton.setName("acrShell_WriteCornerDialog_helpButton");
    // No listener is attached here; the constructor passes this button to _helpButton for
    // initHelp.
    BottomPanel.add(acrShell_WriteCornerDialog_helpButton);

    //Add to MainPanel
    MainPanel.add(BottomPanel,BorderLayout.SOUTH);

    getContentPane().add(MainPanel, BorderLayout.CENTER);
    // Sizes the dialog to its components' preferred sizes, so the 6-column text field sets the
    // width of the file row.
    pack();
  }

  private void fileNameRadioButtonActionPerformed(ActionEvent evt) {
    // The radio button belongs to no ButtonGroup, so each click toggles it, and this mirrors the
    // new state onto the text field.
    if (fileNameRadioButton.isSelected()){
      fileNameText.setEnabled(true);
    } else {
      fileNameText.setEnabled(false);
    }
  }

  private void acrShell_WriteCornerDialog_applyButtonActionPerformed(ActionEvent evt) {
    System.out.println(" Button clicked");

    WriteCornerCommand am = new WriteCornerCommand();
    CommandPanel commandpanel = _bean.getCommandPanel();
    String commandString = "";

    // With the radio button unselected, commandString stays empty, and an empty command is still
    // generated and posted. Example: field text " out.txt " gives " CORNers of the element
    // vertices on 'out.txt'", with trim removing the field's padding.
    if (fileNameRadioButton.isSelected())
      commandString = commandString + " CORNers of the element vertices "+
                                      "on '" +
                                      fileNameText.getText().trim() +
                                      "'";

    System.out.println(" command " + commandString);
    am.setCommand(commandString);
    System.out.println(am.generateFreeformCommand());

    // generateFreeformCommand is called again here rather than reusing the printed value. The
    // dialog is then hidden, not disposed, so a later showing keeps the typed file name.
    commandpanel.setCommandText("OPC",am.generateFreeformCommand());
    setVisible(false);

  }

  private void acrShell_WriteCornerDialog_cancelButtonActionPerformed(ActionEvent evt) {
    // Hides without disposing, so the dialog and its field values can be shown again.
    setVisible(false);
  }

  /** Closes the dialog */
  private void closeDialog(java.awt.event.WindowEvent evt) {
    // Unlike Cancel, the window-close path also disposes the dialog, releasing its native window
    // resources.
    setVisible(false);
    dispose();
  }
}
