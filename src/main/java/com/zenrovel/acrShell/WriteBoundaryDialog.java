/*
 * Builds a dialog in which the user picks a dependent variable, a boundary type, a wall subtype, a
 * scope (entire domain or one region) and output options. On Apply, those choices are joined into
 * one phrase, passed to WriteBoundaryCommand, and the free-form command it generates is placed in
 * the shell's command panel under "OPC". The constructor reads the variable list from the shared
 * bean before the widgets are built, because the variable combo box is created from it. It then
 * hands the region widgets to inherited fields and calls setRegions last. Two item/action handlers
 * keep the wall subtypes and the file name field enabled only while their parent option is
 * selected.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.WriteBoundaryCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Swing dialog whose state lives in its widgets; nothing is stored between showings except what
 * the components themselves hold, since Apply and Cancel only hide it.
 */
public class WriteBoundaryDialog extends acrDialog {
  private JPanel BottomPanel;
  private JPanel CenterPanel;
  private JPanel MainPanel;
  private JPanel DomainPanel;
  private JPanel OptionsPanel;
  /**
   * Holds only the Entire Domain and Region buttons, so exactly one scope is selected at a time,
   * Entire Domain by default.
   */
  private ButtonGroup domainGroup;
  /**
   * Holds the seven boundary types INLE, OUTL, OPEN, IO, BOUN, SYMM and WALL; none is preselected,
   * so Apply can run with no boundary phrase at all.
   */
  private ButtonGroup optionGroup;
  /**
   * Holds the four wall subtypes, with ALL preselected; they matter only while WALL is selected.
   */
  private ButtonGroup wallGroup;
  private JRadioButton allRadioButton;
  private JRadioButton blockRadioButton;
  private JRadioButton boundaryRadioButton;
  /**
   * Entries come from acrGuiVarCollection.getBoundaryVar(); Apply casts the chosen one to String
   * and trims it.
   */
  private JComboBox entireDomainComboBox;
  private JRadioButton entireDomainRadioButton;
  private JRadioButton externalRadioButton;
  private JRadioButton inletRadioButton;
  private JRadioButton internalRadioButton;
  private JRadioButton ioRadioButton;
  private JRadioButton openRadioButton;
  private JRadioButton outletRadioButton;
  private JRadioButton regionRadioButton;
  private JComboBox regionComboBox;
  /**
   * Paired with regionComboBox; Apply reads both when Region is the chosen scope.
   */
  private JComboBox regionDirComboBox;
  private JRadioButton symmetryRadioButton;
  private JRadioButton wallRadioButton;
  private JComboBox variableComboBox;
  /**
   * Copied from the bean in the constructor and used only to fill variableComboBox.
   */
  private String[] diffList;
  private JLabel variableLabel;
  private JPanel VariablePanel;
  /**
   * Not in any ButtonGroup, so it toggles on each click, independent of SUMM and STAC.
   */
  private JRadioButton fileNameRadioButton;
  private JRadioButton stacRadioButton;
  private JRadioButton summaryRadioButton;
  private JTextField fileNameText;
  private JPanel FilePanel;
  /**
   * Set as the root pane's default button, so pressing Enter runs the Apply handler.
   */
  private JButton acrShell_WriteBoundaryDialog_applyButton;
  private JButton acrShell_WriteBoundaryDialog_cancelButton;
  private JButton acrShell_WriteBoundaryDialog_helpButton;

  /**
   * Creates the write boundary dialog.
   *
   * @param parent shell owning this dialog
   * @param modal  whether the dialog is modal
   */
  public WriteBoundaryDialog(acrShell parent, ShellBean bean, VisualizerBean vbean, boolean modal) {
    // The super call must come first; _bean, used on the next line, is only available after it.
    super(parent, bean, vbean, modal);
    // Must run before initComponents, which passes diffList straight to the variableComboBox
    // constructor.
    diffList = _bean.getDiffList();
    initComponents();
    getRootPane().setDefaultButton(acrShell_WriteBoundaryDialog_applyButton);
    // Called after initComponents has already packed the dialog once.
    packSpecial();
    // The Help button gets no listener in this class; it is handed to the inherited _helpButton
    // field before initHelp("ZWRIT") runs.
    _helpButton = acrShell_WriteBoundaryDialog_helpButton;
    initHelp("ZWRIT");
    
    // These five assignments expose this dialog's scope widgets through the inherited fields; they
    // must all be made before setRegions on the last line.
    _regionRadioButton = regionRadioButton;
    _regionComboBox = regionComboBox;
    _regionDirectionComboBox = regionDirComboBox;
    _entireRegionRadioButton = entireDomainRadioButton;
    _entireRegionComboBox = entireDomainComboBox;
    
    setRegions();
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Creates every component first, then sets texts, names, listeners and GridBag placement panel
    // by panel. It finishes with pack(). Component names set with setName are separate from the
    // displayed texts.
    domainGroup = new ButtonGroup();
    optionGroup = new ButtonGroup();
    wallGroup = new ButtonGroup();
    MainPanel = new JPanel();
    CenterPanel = new JPanel();
    VariablePanel = new JPanel();
    variableLabel = new JLabel();
    // The combo starts on the first diffList entry; an empty array leaves the selection null,
    // which Apply checks for.
    variableComboBox = new JComboBox(diffList);
    OptionsPanel = new JPanel();
    inletRadioButton = new JRadioButton();
    optionGroup.add(inletRadioButton);
    outletRadioButton = new JRadioButton();
    optionGroup.add(outletRadioButton);
    openRadioButton = new JRadioButton();
    optionGroup.add(openRadioButton);
    ioRadioButton = new JRadioButton();
    optionGroup.add(ioRadioButton);
    boundaryRadioButton = new JRadioButton();
    optionGroup.add(boundaryRadioButton);
    symmetryRadioButton = new JRadioButton();
    optionGroup.add(symmetryRadioButton);
    wallRadioButton = new JRadioButton();
    optionGroup.add(wallRadioButton);
    allRadioButton = new JRadioButton();
    wallGroup.add(allRadioButton);
    externalRadioButton = new JRadioButton();
    wallGroup.add(externalRadioButton);
    internalRadioButton = new JRadioButton();
    wallGroup.add(internalRadioButton);
    blockRadioButton = new JRadioButton();
    wallGroup.add(blockRadioButton);
    DomainPanel = new JPanel();
    entireDomainRadioButton = new JRadioButton();
    domainGroup.add(entireDomainRadioButton);
    entireDomainComboBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
    regionRadioButton = new JRadioButton();
    domainGroup.add(regionRadioButton);
    // Both region combos are created empty and disabled; nothing in this class adds items to them
    // or enables them.
    regionComboBox = new JComboBox();
    regionDirComboBox = new JComboBox();
    FilePanel = new JPanel();
    // fileNameRadioButton, summaryRadioButton and stacRadioButton join no ButtonGroup, so any mix
    // of the three can be on at once, including none.
    fileNameRadioButton = new JRadioButton();
    fileNameText = new JTextField();
    summaryRadioButton = new JRadioButton();
    stacRadioButton = new JRadioButton();
    BottomPanel = new JPanel();
    acrShell_WriteBoundaryDialog_applyButton = new JButton();
    acrShell_WriteBoundaryDialog_cancelButton = new JButton();
    acrShell_WriteBoundaryDialog_helpButton = new JButton();

    setTitle("Boundary Specific Variable Dialog");
    // Closing the window goes through closeDialog, which disposes the dialog, unlike Cancel and
    // Apply, which only hide it.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        WriteBoundaryDialog.this.closeDialog(e);
      }
    });

    MainPanel.setLayout(new BorderLayout());

    // CenterPanel stacks four titled panels in one column: variable at row 0, boundary at row 1,
    // scope at row 2, file at row 3.
    CenterPanel.setLayout(new GridBagLayout());

    VariablePanel.setLayout(new GridBagLayout());

    VariablePanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Variable ", TitledBorder.LEFT, TitledBorder.TOP));
    variableLabel.setText("Dependent Variable ");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    
    VariablePanel.add(variableLabel, gridBagConstraints1);
    // Preferred and minimum sizes are set to the same 50 by 26, so the combo keeps that size when
    // the dialog shrinks.
    variableComboBox.setPreferredSize(new Dimension(50, 26));
    variableComboBox.setName("variableComboBox");
    variableComboBox.setMinimumSize(new Dimension(50, 26));
    GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
    gridBagConstraints48.insets = new Insets(2, 2, 2, 2);
    
    VariablePanel.add(variableComboBox, gridBagConstraints48);
    GridBagConstraints gridBagConstraints49 = new GridBagConstraints();

    gridBagConstraints49.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints49.insets = new Insets(1, 5, 1, 5);
    
    // Horizontal fill with side insets of 5 makes each section as wide as the widest one; the same
    // constraints recur for the other three sections.
    CenterPanel.add(VariablePanel, gridBagConstraints49);
    OptionsPanel.setLayout(new GridBagLayout());

    OptionsPanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Boundary ", TitledBorder.LEFT, TitledBorder.TOP));
    // Explicit positions in this panel: column 0 holds OUTL at row 1, OPEN at row 2 and WALL at
    // row 3. Column 1 holds BOUN at row 1 and SYMM at row 2. Wall subtypes fill rows 4 and 5. INLE
    // and IO use the default relative placement.
    inletRadioButton.setText("INLE");
    inletRadioButton.setName("inletRadioButton");
    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();

    gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints24.anchor = GridBagConstraints.WEST;
    gridBagConstraints24.insets = new Insets(2, 2, 2, 25);
    OptionsPanel.add(inletRadioButton, gridBagConstraints24);

    outletRadioButton.setText("OUTL");
    outletRadioButton.setName("outletRadioButton");
    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 1;
    
    gridBagConstraints25.insets = new Insets(2, 2, 2, 25);
    OptionsPanel.add(outletRadioButton, gridBagConstraints25);

    openRadioButton.setText("OPEN");
    openRadioButton.setName("openRadioButton");
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.gridx = 0;
    gridBagConstraints26.gridy = 2;
    
    gridBagConstraints26.insets = new Insets(2, 2, 2, 25);
    OptionsPanel.add(openRadioButton, gridBagConstraints26);

    ioRadioButton.setText("IO");
    ioRadioButton.setName("ioRadioButton");
    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();

    gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints27.anchor = GridBagConstraints.WEST;
    gridBagConstraints27.insets = new Insets(2, 25, 2, 2);
    OptionsPanel.add(ioRadioButton, gridBagConstraints27);

    boundaryRadioButton.setText("BOUN");
    boundaryRadioButton.setName("boundaryRadioButton");
    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 1;
    gridBagConstraints28.gridy = 1;
    
    gridBagConstraints28.insets = new Insets(2, 25, 2, 2);
    OptionsPanel.add(boundaryRadioButton, gridBagConstraints28);

    symmetryRadioButton.setText("SYMM");
    symmetryRadioButton.setName("symmetryRadioButton");
    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 1;
    gridBagConstraints29.gridy = 2;
    
    gridBagConstraints29.insets = new Insets(2, 25, 2, 2);
    OptionsPanel.add(symmetryRadioButton, gridBagConstraints29);

    wallRadioButton.setText("WALL");
    wallRadioButton.setName("wallRadioButton");
    // An ItemListener rather than an ActionListener, so it also fires when WALL is deselected
    // because another button in optionGroup was picked.
    wallRadioButton.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        wallRadioButtonItemStateChanged(evt);
      }
    });
    GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
    gridBagConstraints30.gridx = 0;
    gridBagConstraints30.gridy = 3;
    
    gridBagConstraints30.insets = new Insets(2, 2, 2, 25);
    OptionsPanel.add(wallRadioButton, gridBagConstraints30);

    // ALL starts selected so that choosing WALL alone still adds a wall phrase; all four subtypes
    // start disabled until WALL is chosen.
    allRadioButton.setSelected(true);
    allRadioButton.setText("ALL");
    allRadioButton.setName("allRadioButton");
    allRadioButton.setEnabled(false);
    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 0;
    gridBagConstraints31.gridy = 4;
    
    gridBagConstraints31.insets = new Insets(2, 25, 2, 2);
    OptionsPanel.add(allRadioButton, gridBagConstraints31);

    externalRadioButton.setText("EXTE");
    externalRadioButton.setName("externalRadioButton");
    externalRadioButton.setEnabled(false);
    GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 1;
    gridBagConstraints32.gridy = 4;
    
    gridBagConstraints32.anchor = GridBagConstraints.EAST;
    gridBagConstraints32.insets = new Insets(2, 2, 2, 4);
    OptionsPanel.add(externalRadioButton, gridBagConstraints32);

    internalRadioButton.setText("INTE");
    internalRadioButton.setName("internalRadioButton");
    internalRadioButton.setEnabled(false);
    GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 0;
    gridBagConstraints33.gridy = 5;
    
    gridBagConstraints33.anchor = GridBagConstraints.EAST;
    gridBagConstraints33.insets = new Insets(2, 2, 2, 2);
    OptionsPanel.add(internalRadioButton, gridBagConstraints33);

    blockRadioButton.setText("BLOC");
    blockRadioButton.setName("blockRadioButton");
    blockRadioButton.setEnabled(false);
    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.gridx = 1;
    gridBagConstraints34.gridy = 5;
    
    gridBagConstraints34.anchor = GridBagConstraints.EAST;
    gridBagConstraints34.insets = new Insets(2, 2, 2, 2);
    OptionsPanel.add(blockRadioButton, gridBagConstraints34);

    GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.gridx = 0;
    gridBagConstraints35.gridy = 1;
    
    gridBagConstraints35.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints35.insets = new Insets(1, 5, 1, 5);
    CenterPanel.add(OptionsPanel, gridBagConstraints35);

    DomainPanel.setLayout(new GridBagLayout());

    DomainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
    // Entire Domain is the default scope, so Apply reads entireDomainComboBox unless Region is
    // chosen.
    entireDomainRadioButton.setSelected(true);
    entireDomainRadioButton.setText("Entire Domain");
    entireDomainRadioButton.setName("entireDomainRadioButton");
    GridBagConstraints gridBagConstraints36 = new GridBagConstraints();

    gridBagConstraints36.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints36.anchor = GridBagConstraints.WEST;
    gridBagConstraints36.insets = new Insets(2, 2, 2, 2);
    DomainPanel.add(entireDomainRadioButton, gridBagConstraints36);

    entireDomainComboBox.setPreferredSize(new Dimension(50, 26));
    entireDomainComboBox.setName("entireDomainComboBox");
    entireDomainComboBox.setMinimumSize(new Dimension(50, 26));
    GridBagConstraints gridBagConstraints37 = new GridBagConstraints();

    gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints37.anchor = GridBagConstraints.WEST;
    gridBagConstraints37.insets = new Insets(2, 2, 2, 2);
    DomainPanel.add(entireDomainComboBox, gridBagConstraints37);

    regionRadioButton.setText("Region");
    regionRadioButton.setName("regionRadioButton");
    GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
    gridBagConstraints38.gridx = 0;
    gridBagConstraints38.gridy = 1;
    
    gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints38.anchor = GridBagConstraints.WEST;
    gridBagConstraints38.insets = new Insets(2, 2, 2, 2);
    DomainPanel.add(regionRadioButton, gridBagConstraints38);

    regionComboBox.setPreferredSize(new Dimension(75, 26));
    regionComboBox.setName("regionComboBox");
    regionComboBox.setMinimumSize(new Dimension(75, 26));
    regionComboBox.setEnabled(false);
    GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
    gridBagConstraints39.gridx = 1;
    gridBagConstraints39.gridy = 1;
    
    gridBagConstraints39.insets = new Insets(2, 2, 2, 2);
    DomainPanel.add(regionComboBox, gridBagConstraints39);

    regionDirComboBox.setPreferredSize(new Dimension(50, 26));
    regionDirComboBox.setName("regionDirComboBox");
    regionDirComboBox.setMinimumSize(new Dimension(50, 26));
    regionDirComboBox.setEnabled(false);
    GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
    gridBagConstraints40.gridx = 2;
    gridBagConstraints40.gridy = 1;
    
    gridBagConstraints40.insets = new Insets(2, 2, 2, 2);
    DomainPanel.add(regionDirComboBox, gridBagConstraints40);

    GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
    gridBagConstraints41.gridx = 0;
    gridBagConstraints41.gridy = 2;
    
    gridBagConstraints41.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints41.insets = new Insets(1, 5, 1, 5);
    CenterPanel.add(DomainPanel, gridBagConstraints41);

    FilePanel.setLayout(new GridBagLayout());

    FilePanel.setBorder(new TitledBorder(new TitledBorder(new EtchedBorder(), " Output File ", TitledBorder.LEFT, TitledBorder.TOP)));
    fileNameRadioButton.setText("FileName");
    fileNameRadioButton.setName("fileNameRadioButton");
    fileNameRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        fileNameRadioButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
    gridBagConstraints42.insets = new Insets(2, 2, 2, 2);
    FilePanel.add(fileNameRadioButton, gridBagConstraints42);

    // Six columns only sets the field's preferred width; the text length is not limited.
    fileNameText.setColumns(6);
    fileNameText.setName("fileNameText");
    // Disabled until FileName is selected; see fileNameRadioButtonActionPerformed.
    fileNameText.setEnabled(false);
    GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
    gridBagConstraints43.anchor = GridBagConstraints.WEST;
    gridBagConstraints43.insets = new Insets(2, 2, 2, 2);
    FilePanel.add(fileNameText, gridBagConstraints43);

    summaryRadioButton.setText("SUMM");
    summaryRadioButton.setName("summaryRadioButtonsummaryRadioButton");
    GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
    gridBagConstraints44.gridx = 0;
    gridBagConstraints44.gridy = 1;
    
    gridBagConstraints44.anchor = GridBagConstraints.WEST;
    gridBagConstraints44.insets = new Insets(2, 2, 2, 2);
    FilePanel.add(summaryRadioButton, gridBagConstraints44);

    stacRadioButton.setText("STAC");
    stacRadioButton.setName("stacRadioButton");
    GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
    gridBagConstraints45.gridx = 1;
    gridBagConstraints45.gridy = 1;
    
    gridBagConstraints45.anchor = GridBagConstraints.WEST;
    // The wide right inset of 100 pads the file panel so its row of options does not sit tight
    // against the border.
    gridBagConstraints45.insets = new Insets(2, 2, 2, 100);
    FilePanel.add(stacRadioButton, gridBagConstraints45);

    GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
    gridBagConstraints46.gridx = 0;
    gridBagConstraints46.gridy = 3;
    
    gridBagConstraints46.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints46.insets = new Insets(1, 5, 1, 5);
    CenterPanel.add(FilePanel, gridBagConstraints46);

    // Placing CenterPanel at NORTH keeps the sections at their preferred height at the top; any
    // extra height goes between them and the button row.
    MainPanel.add(CenterPanel, BorderLayout.NORTH);

    // Right-aligned flow puts Apply, Cancel and Help at the lower right in the order they are
    // added.
    BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    acrShell_WriteBoundaryDialog_applyButton.setText("Apply");
    acrShell_WriteBoundaryDialog_applyButton.setName("acrShell_WriteBoundaryDialog_applyButton");
    acrShell_WriteBoundaryDialog_applyButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_WriteBoundaryDialog_applyButtonActionPerformed(evt);
      }
    });

    BottomPanel.add(acrShell_WriteBoundaryDialog_applyButton);

    acrShell_WriteBoundaryDialog_cancelButton.setText("Cancel");
    acrShell_WriteBoundaryDialog_cancelButton.setName("acrShell_WriteBoundaryDialog_cancelButton");
    acrShell_WriteBoundaryDialog_cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        acrShell_WriteBoundaryDialog_cancelButtonActionPerformed(evt);
      }
    });

    BottomPanel.add(acrShell_WriteBoundaryDialog_cancelButton);

    acrShell_WriteBoundaryDialog_helpButton.setText("Help");
    acrShell_WriteBoundaryDialog_helpButton.setName("acrShell_WriteBoundaryDialog_helpButton");
    BottomPanel.add(acrShell_WriteBoundaryDialog_helpButton);

    MainPanel.add(BottomPanel, BorderLayout.SOUTH);

    getContentPane().add(MainPanel, BorderLayout.CENTER);

    // Sizes the dialog to the preferred sizes of all components just laid out.
    pack();
  }//GEN-END:initComponents

  /**
   * Mirrors the toggle state of FileName onto the text field. Because this is an ActionListener,
   * it reacts to user clicks, not to setSelected calls made in code.
   */
  private void fileNameRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileNameRadioButtonActionPerformed
    if (fileNameRadioButton.isSelected()) {
      fileNameText.setEnabled(true);
    }
    else {
      fileNameText.setEnabled(false);
    }
  }//GEN-LAST:event_fileNameRadioButtonActionPerformed

  /**
   * Builds the command phrase by appending one fragment per selected option in a fixed order:
   * variable, boundary type, wall subtype, scope, file name, STAC, summary. Fragments carry their
   * own leading and trailing spaces, so double spaces are kept. Example: variable "V1 ", INLE and
   * Entire Domain with "X" gives "V1 only for INLET boundaries  for Entire Domain in  X Direction
   * ".
   */
  private void acrShell_WriteBoundaryDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_WriteBoundaryDialog_applyButtonActionPerformed
    WriteBoundaryCommand wbc = new WriteBoundaryCommand();
    CommandPanel cp = _bean.getCommandPanel();
    String com = "";
    // A selected variable is required here. With an empty diffList, getSelectedItem() returns null
    // and nothing is sent.
    Object selected = variableComboBox.getSelectedItem();
    // Returning here leaves the dialog open and sends nothing.
    if (selected == null) {
      return;
    }
    // The cast relies on the combo items being Strings, which holds because they come from the
    // String array diffList.
    com = com + ((String) selected).trim();

    // Since all seven type buttons share optionGroup, at most one of these checks appends; with
    // none selected, no boundary fragment is added.
    if (inletRadioButton.isSelected()) {
      com = com + " only for INLET boundaries ";
    }
    if (outletRadioButton.isSelected()) {
      com = com + " only for OUTLET boundaries ";
    }
    if (openRadioButton.isSelected()) {
      com = com + " only for OPEN boundaries ";
    }
    if (ioRadioButton.isSelected()) {
      com = com + " only for IO boundaries ";
    }
    if (boundaryRadioButton.isSelected()) {
      com = com + " all EXTERNAL boundaries ";
    }
    if (symmetryRadioButton.isSelected()) {
      com = com + " only for axis of SYMMETRY ";
    }

    // Subtype fragments are considered only under WALL, so a subtype left selected while another
    // type is chosen adds nothing.
    if (wallRadioButton.isSelected()) {
      if (allRadioButton.isSelected()) {
        com = com + " for all walls  ";
      }
      if (externalRadioButton.isSelected()) {
        com = com + " for only Exterior walls  ";
      }
      if (internalRadioButton.isSelected()) {
        com = com + " for only interior walls  ";
      }
      if (blockRadioButton.isSelected()) {
        com = com + " for walls of the blocks  ";
      }
    }
    
    // Assumes the entire-domain combo has a String selected; the selection is trimmed before it is
    // embedded.
    if (entireDomainRadioButton.isSelected()) {
      com = com +
        " for Entire Domain in  " + ((String) entireDomainComboBox.
                                     getSelectedItem()).trim() +
        " Direction ";
    }
    // Region and direction come from the two region combos and are trimmed before they are
    // embedded.
    if (regionRadioButton.isSelected()) {
      com = com +
        " for region ID= " + ((String) regionComboBox.getSelectedItem()).trim() +
        " in " + ((String) regionDirComboBox.getSelectedItem()).trim() +
        " Direction ";
    }
    // The file name is trimmed and wrapped in single quotes; empty text yields " to '' ".
    if (fileNameRadioButton.isSelected()) {
      com = com + " to '" + fileNameText.getText().trim() + "' ";
    }
    // STAC is appended before the summary fragment whatever order they were clicked in, since each
    // is checked independently.
    if (stacRadioButton.isSelected()) {
      com = com + " with STAC ";
    }
    if (summaryRadioButton.isSelected()) {
      com = com + " summary details ";
    }
    // The phrase is stored in the command object first; generateFreeformCommand then builds the
    // text that is placed in the command panel under the "OPC" key.
    wbc.setCommand(com);
    cp.setCommandText("OPC", wbc.generateFreeformCommand());
    // Hiding keeps all selections, so reopening the dialog shows the previous choices.
    setVisible(false);
  }//GEN-LAST:event_acrShell_WriteBoundaryDialog_applyButtonActionPerformed

  /**
   * Enables the four wall subtypes while WALL is selected and disables them otherwise. Their own
   * selection is kept while disabled, so the last chosen subtype returns when WALL is picked
   * again.
   */
  private void wallRadioButtonItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_wallRadioButtonItemStateChanged
    if (wallRadioButton.isSelected()) {
      allRadioButton.setEnabled(true);
      internalRadioButton.setEnabled(true);
      externalRadioButton.setEnabled(true);
      blockRadioButton.setEnabled(true);
    }
    if (!wallRadioButton.isSelected()) {
      allRadioButton.setEnabled(false);
      internalRadioButton.setEnabled(false);
      externalRadioButton.setEnabled(false);
      blockRadioButton.setEnabled(false);
    }
  }//GEN-LAST:event_wallRadioButtonItemStateChanged

  /**
   * Only hides the dialog; no command is built and the widget state is left as the user set it.
   */
  private void acrShell_WriteBoundaryDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_WriteBoundaryDialog_cancelButtonActionPerformed
    setVisible(false);
  }//GEN-LAST:event_acrShell_WriteBoundaryDialog_cancelButtonActionPerformed

  /**
   * Closes the dialog
   */
  private void closeDialog(WindowEvent evt) {
    // Hides before disposing, so the window disappears first and its native resources are then
    // released.
    setVisible(false);
    dispose();
  }
}
