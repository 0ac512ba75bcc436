/*
 * Keeps the commands of an input deck sorted into thirteen groups and shows them in a styled,
 * editable text pane. Commands come in from a file, from imported text, from the text pane itself
 * or from setCommandText and moveCommand, and are parsed into the per-group vectors by
 * FreeFormTokenizer. Every change then takes the same two steps in order: updateCommandVector
 * flattens the groups into commandVector, adding headers and a closing END, and
 * setCommandToTextArea redraws the pane from that list. When the pane loses focus, its text is
 * parsed back into the groups. Cut, copy and paste use the system clipboard, and undo and redo act
 * on the most recent edit the document reported.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.FreeFormTokenizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.border.CompoundBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.undo.UndoableEdit;

/**
 * Of the two listener interfaces, only UndoableEditListener does any work here; the three
 * DocumentListener methods are empty.
 */
public class CommandPanel extends acrGuiPanel implements DocumentListener, UndoableEditListener {

    int lines, totalCommandGroups;
    /**
     * Built once, when the panel is created, from the upper-cased application name; it is the
     * title of every message dialog this panel shows.
     */
    private final String DIALOG_TITLE = Main.getApplication().toUpperCase() + " Message";
    private FreeFormTokenizer _tokenizer;
    /**
     * Group count: index i in vectors, vectorHeaders and commandIndexes always refers to the same
     * group, so both arrays hold exactly this many entries.
     */
    private final int SIZE = 13;
    private boolean DEBUG = true;
    /**
     * Flat list rebuilt by updateCommandVector: each non-empty group's header, then its commands,
     * then a final "END". Duplicate and similar-command checks search this list rather than the
     * vectors.
     */
    Vector commandVector;
    /**
     * One vector per group. Loading and reparsing replace the whole array with the one the
     * tokenizer returns, so that array must have SIZE entries.
     */
    Vector[] vectors;
    /**
     * setCommandToTextArea finds these headers by their "/====" prefix and draws them bold, and
     * the bold attribute is what makes the key handler refuse typing inside them.
     */
    String[] vectorHeaders = {
        "/====   PROBLEM IDENTIFICATION             ====/",
        "/====   GEOMETRY SPECIFICATIONS            ====/",
        "/====   MISCELLANEOUS                      ====/",
        "/====   INITIAL & BOUNDARY CONDITIONS      ====/",
        "/====   FLUID PROPERTIES & CONSTANTS       ====/",
        "/====   NATURE OF FLOW                     ====/",
        "/====   SOURCE & SINK SPECIFICATIONS       ====/",
        "/====   AEROSOL MECHANICS                 ====/",
        "/====   SOLUTION OPTIONS                   ====/",
        "/====   OUTPUT CONTROL                     ====/",
        "/====   OPERATIONAL CONTROL                ====/",
        "/====   RUNTIME CONTROL                    ====/",
        "/====   APPEND TO END                      ====/"};
    /**
     * Group codes that callers pass to setCommandText; getStringPosition turns a code into the
     * index of its group.
     */
    String[] commandIndexes = {
        "PID", "GSP", "ALS", "IBC",
        "FPC", "NOF", "SSP", "AME",
        "SOP", "OUC", "OPC",
        "RUN", "APP"};
    Clipboard clipboard;
    private JButton copyButton;
    private JButton cutButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JToolBar jToolBar2;
    private JToolBar jToolBar3;
    private JButton pasteButton;
    private JButton redoButton;
    private JScrollPane scrollCommand;
    private JTextPane textAreaCommand;
    private JButton undoButton;
    /**
     * Holds only the last edit the document reported, so undo and redo reach back exactly one
     * step.
     */
    private UndoableEdit edit;

    /**
     *Creates new form CommandPanel
     */
    public CommandPanel(ShellBean bean) {
        super();
        _bean = bean;
        // Slot 5 is swapped per mode. These arrays are created for each instance by their field
        // initializers, so the change affects only this panel.
        if (Main.isPORFLOW()) {
            this.commandIndexes[5] = "SMP";
            this.vectorHeaders[5] = "/====   SOLID MATRIX PROPERTIES            ====/";
        } else if (Main.isTIDAL()) {
            this.commandIndexes[5] = "TID";
            this.vectorHeaders[5] = "/====   TIDAL AUXILIARY PROPERTIES         ====/";
        }
        clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        initComponents();
        // The cut, copy, paste, undo and redo toolbar is hidden, but its buttons remain wired and
        // still enable and disable themselves.
        jPanel1.setVisible(false);
        // Both listeners are registered before the first render, so the inserts made by
        // setCommandToTextArea are reported as undoable edits as well.
        textAreaCommand.getDocument().addDocumentListener(this);
        textAreaCommand.getDocument().addUndoableEditListener(this);
        // Must run before setCommandToTextArea, which fetches the styles "bold", "normal", "red"
        // and "green_italic" by name.
        initStylesForTextPane(textAreaCommand);
        commandVector = new Vector();
        // All SIZE vectors must exist before updateCommandVector, which reads each of them.
        vectors = new Vector[SIZE];
        for (int i = 0; i < SIZE; i++) {
            vectors[i] = new Vector();
        }
        updateCommandVector();
        setCommandToTextArea();
        // The tokenizer is created after the first render, which does not use it; every later
        // load, refresh or add goes through it.
        this._tokenizer = new FreeFormTokenizer();
    }//end constructor

    /**
     * refresh the commands' view with the existing file
     *
     * reset the contents of the vectors and the command vector
     *
     * update with the existing file and set the view.
     */
    public void loadExistingFile(String existingFileName) {
        // The old vectors are emptied and then replaced by the tokenizer's result, after which
        // commandVector and the pane are rebuilt from the new groups.
        for (int i = 0; i < SIZE; i++) {
            vectors[i].removeAllElements();
        }
        vectors = _tokenizer.getCommandsVectorFromFile(existingFileName);
        updateCommandVector();
        setCommandToTextArea();
    }//end loadExistingFile

    /**
     * Same steps as loadExistingFile, but parses text passed in directly and uses the tokenizer's
     * reordering parse, the same one reOrder uses.
     */
    public void loadImportedFile(String contents) {
        for (int i = 0; i < SIZE; i++) {
            vectors[i].removeAllElements();
        }
        vectors = _tokenizer.getVectorsFromContentsReOrder(contents);
        updateCommandVector();
        setCommandToTextArea();
    }

    /**
     * Layout: the toolbars go in jPanel1 at the north, and the text pane sits in jPanel3, which is
     * the viewport view of a scroll pane in jPanel2 at the center. Because jPanel3 is a plain
     * JPanel and not Scrollable, the viewport sizes it to its preferred size, so long lines scroll
     * sideways rather than wrap.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.jPanel1 = new JPanel();
        this.jToolBar3 = new JToolBar();
        this.cutButton = new JButton();
        this.copyButton = new JButton();
        this.pasteButton = new JButton();
        this.jToolBar2 = new JToolBar();
        this.undoButton = new JButton();
        this.redoButton = new JButton();
        this.jPanel2 = new JPanel();
        this.scrollCommand = new JScrollPane();
        this.jPanel3 = new JPanel();
        this.textAreaCommand = new JTextPane();
        setLayout(new BorderLayout());



        setBackground(Color.white);
        setMinimumSize(new Dimension(200, 200));
        setName("acrShellGuiPanel");
        setPreferredSize(new Dimension(500, 1000));
        this.jPanel1.setLayout(new BoxLayout(this.jPanel1, BoxLayout.X_AXIS));



        // Icons are loaded from the classpath at these paths.
        this.cutButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/cut.gif")));
        this.cutButton.setName("cutButton");
        // Cut and copy start disabled; only a mouse release over a selection turns them on.
        cutButton.setEnabled(false);
        this.cutButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cutButtonActionPerformed(e);
            }
        });
        this.jToolBar3.add(this.cutButton);



        this.copyButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/copy.gif")));
        this.copyButton.setName("copyButton");
        this.copyButton.setEnabled(false);
        this.copyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                copyButtonActionPerformed(e);
            }
        });
        this.jToolBar3.add(this.copyButton);



        this.pasteButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/paste.gif")));
        this.pasteButton.setName("pasteButton");
        // Paste starts disabled and is turned on only by enableDisablePasteButton, which runs
        // after a cut or copy from this panel.
        this.pasteButton.setEnabled(false);
        this.pasteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pasteButtonActionPerformed(e);
            }
        });
        this.jToolBar3.add(this.pasteButton);



        this.jPanel1.add(this.jToolBar3);



        this.undoButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/undo.gif")));
        this.undoButton.setToolTipText(" Undo ");
        this.undoButton.setPreferredSize(new Dimension(25, 25));
        // A CompoundBorder with neither an inner nor an outer border, so the button draws no frame
        // around its 25x25 icon.
        this.undoButton.setBorder(new CompoundBorder());
        this.undoButton.setMaximumSize(new Dimension(25, 25));
        this.undoButton.setName("undoButton");
        this.undoButton.setMinimumSize(new Dimension(25, 25));
        this.undoButton.setEnabled(false);
        this.undoButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                undoButtonActionPerformed(e);
            }
        });
        this.jToolBar2.add(this.undoButton);



        this.redoButton.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/redo.gif")));
        this.redoButton.setToolTipText(" Redo ");
        this.redoButton.setPreferredSize(new Dimension(25, 25));
        this.redoButton.setBorder(new CompoundBorder());
        this.redoButton.setMaximumSize(new Dimension(25, 25));
        this.redoButton.setName("redoButton");
        this.redoButton.setMinimumSize(new Dimension(25, 25));
        this.redoButton.setEnabled(false);
        this.redoButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                redoButtonActionPerformed(e);
            }
        });
        this.jToolBar2.add(this.redoButton);



        this.jPanel1.add(this.jToolBar2);



        add(this.jPanel1, BorderLayout.NORTH);



        this.jPanel2.setLayout(new BoxLayout(this.jPanel2, BoxLayout.Y_AXIS));



        this.jPanel2.setBackground(Color.white);
        this.scrollCommand.setBackground(Color.white);
        this.jPanel3.setLayout(new BorderLayout());



        // The styles set in initStylesForTextPane also use a monospaced family at size 11, so
        // styled runs look the same as this base font.
        this.textAreaCommand.setFont(new Font("Monospaced", Font.PLAIN, 11));
         


        this.textAreaCommand.setDoubleBuffered(true);
        this.textAreaCommand.setCaretColor(Color.red);
        this.textAreaCommand.setName("textAreaCommand");


        // Leaving the pane reparses whatever the user typed back into groups; see
        // refreshCommandsView.
        this.textAreaCommand.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                textAreaCommandFocusLost(evt);
            }
        });
        // Typed characters are checked against the style at the caret; see
        // textAreaCommandKeyTyped.
        this.textAreaCommand.addKeyListener(new KeyAdapter() {

            public void keyTyped(KeyEvent evt) {
                textAreaCommandKeyTyped(evt);
            }
        });
        this.textAreaCommand.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                textAreaCommandMousePressed(evt);
            }

            public void mouseReleased(MouseEvent evt) {
                textAreaCommandMouseReleased(evt);
            }
        });
        this.jPanel3.add(this.textAreaCommand, BorderLayout.CENTER);



        this.scrollCommand.setViewportView(this.jPanel3);



        this.jPanel2.add(this.scrollCommand);



        add(this.jPanel2, BorderLayout.CENTER);



    }//GEN-END:initComponents

    private void textAreaCommandMousePressed(MouseEvent evt) {//GEN-FIRST:event_textAreaCommandMousePressed
    }//GEN-LAST:event_textAreaCommandMousePressed

    /**
     * getSelectedText gives null when nothing is selected, which disables cut and copy; a
     * non-empty selection enables both.
     */
    private void textAreaCommandMouseReleased(MouseEvent evt) {//GEN-FIRST:event_textAreaCommandMouseReleased
        String selectedText = textAreaCommand.getSelectedText();
        if (selectedText == null) {
            cutButton.setEnabled(false);
            copyButton.setEnabled(false);
            return;
        }
        if (selectedText.length() > 0) {
            cutButton.setEnabled(true);
            copyButton.setEnabled(true);
        }
    }//GEN-LAST:event_textAreaCommandMouseReleased

    private void pasteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pasteButtonActionPerformed
        // The clipboard is read as text and replaces the current selection, or is inserted at the
        // caret when nothing is selected. Content with no string flavor, or content that cannot be
        // read, is reported on standard error and nothing is inserted.
        Transferable clipData = clipboard.getContents(clipboard);
        if (clipData != null) {
            try {
                String clipString = (String) clipData.
                        getTransferData(DataFlavor.stringFlavor);
                textAreaCommand.replaceSelection(clipString);
            } catch (UnsupportedFlavorException ufe) {
                System.err.println("Unsupported flavor: " + ufe);
            } catch (IOException ieo) {
                System.err.println("Unable to get data: " + ieo);
            }
        }
    }//GEN-LAST:event_pasteButtonActionPerformed

    private void copyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButtonActionPerformed
        String selectedText = textAreaCommand.getSelectedText();
        if (selectedText == null) {
            return;
        }
        if (selectedText.length() > 0) {
            StringSelection clipString = new StringSelection(selectedText);
            // StringSelection also implements ClipboardOwner, so the same object serves as the
            // content and as the owner told when the content is replaced.
            clipboard.setContents(clipString, clipString);
            enableDisablePasteButton();
        }
    }//GEN-LAST:event_copyButtonActionPerformed

    private void cutButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cutButtonActionPerformed
        String selectedText = textAreaCommand.getSelectedText();
        if (selectedText == null) {
            return;
        }
        if (selectedText.length() > 0) {
            StringSelection clipString = new StringSelection(selectedText);
            clipboard.setContents(clipString, clipString);
            // cut() removes the selected text from the document, which creates an undoable edit.
            textAreaCommand.cut();
            enableDisablePasteButton();
        }
    }//GEN-LAST:event_cutButtonActionPerformed

    /**
     * Paste stays enabled whenever the clipboard has any content, whatever its flavor.
     */
    private void enableDisablePasteButton() {
        Transferable clipData = clipboard.getContents(clipboard);
        if (clipData == null) {
            pasteButton.setEnabled(false);
        } else {
            pasteButton.setEnabled(true);
        }
    }

    /**
     * Acts on the single stored edit. A CannotRedoException, or a NullPointerException before any
     * edit has been recorded, is printed and the buttons are left as they were.
     */
    private void redoButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_redoButtonActionPerformed
        try {
            edit.redo();
            updateButtons();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }//GEN-LAST:event_redoButtonActionPerformed

    /**
     * Same as redo: only the stored edit is undone, and any exception is printed.
     */
    private void undoButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_undoButtonActionPerformed
        try {
            edit.undo();
            updateButtons();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }//GEN-LAST:event_undoButtonActionPerformed

    /**
     * Each button follows what the stored edit allows; with no edit yet, both are disabled.
     */
    public void updateButtons() {
        if (edit != null) {
            undoButton.setEnabled(edit.canUndo());
            redoButton.setEnabled(edit.canRedo());
        } else {
            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
        }
    }

    private void textAreaCommandKeyTyped(KeyEvent evt) {//GEN-FIRST:event_textAreaCommandKeyTyped
        // Only the "bold" style is bold, and it is applied only to group headers. So typing while
        // the caret is in a header beeps and the consumed event inserts nothing, while typing
        // anywhere else marks the application as modified.
        if (StyleConstants.isBold(textAreaCommand.getCharacterAttributes())) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB ) 
                evt.setKeyCode(KeyEvent.VK_V);
            java.awt.Toolkit.getDefaultToolkit().beep();
            evt.consume();
        } else {
            Main.setModified(true);
        }
    }//GEN-LAST:event_textAreaCommandKeyTyped

    private void textAreaCommandFocusLost(FocusEvent evt) {//GEN-FIRST:event_textAreaCommandFocusLost
        // Every loss of focus reparses and redraws the pane, which normalizes free edits into
        // grouped form and upper-cases the leading keywords.
        refreshCommandsView();       
    }//GEN-LAST:event_textAreaCommandFocusLost

    private void showHideGeometryWindowToggleButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showHideGeometryWindowToggleButtonActionPerformed
    }//GEN-LAST:event_showHideGeometryWindowToggleButtonActionPerformed

    private void regionSelectorComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_regionSelectorComboBoxActionPerformed
    }//GEN-LAST:event_regionSelectorComboBoxActionPerformed

    /**
     * refresh the commands' view when changes are done in the commands text
     * area.
     *
     * reset the contents of the vectors and the command vector
     *
     * update with the edits in the text area and set the view.
     */
    public void refreshCommandsView() {
        for (int i = 0; i < SIZE; i++) {
            vectors[i].removeAllElements();
        }
        vectors = _tokenizer.getVectorsFromContents(getCommandsFileContents());
        updateCommandVector();
        setCommandToTextArea();
    }//end refreshCommandsView

    /**
     * re-order the commands' view.
     *
     * reset the contents of the vectors and the command vector
     *
     * update with the edits in the text area and set the view.
     */
    public void reOrder() {
        for (int i = 0; i < SIZE; i++) {
            vectors[i].removeAllElements();
        }
        vectors = _tokenizer.getVectorsFromContentsReOrder(getCommandsFileContents());
        updateCommandVector();
        setCommandToTextArea();
        Main.setModified(true);
    }//end reOrder

    /*
     * add to a specified vector
     */
    public void setCommandText(String commandIndex, String commandText) {
        // For each single command, in order: the command is skipped if an identical one already
        // exists; if commands with the same leading keyword exist and the user picks one, that one
        // is replaced; otherwise the command is appended to the group. The duplicate and
        // similar-command checks run only when the target group already has commands.
        String[] commands = _tokenizer.divideToSingleCommands(commandText);
        // Example: "GSP" gives 1, unless append mode forces the last group.
        int stringPosition = getStringPosition(commandIndex);
        int length = commands.length;
        boolean modified = false;
        for (int i = 0; i < length; i++) {
            if (!vectors[stringPosition].isEmpty()) {
                String[] sameCommands = getSameCommands(commands[i]);
                // Exact matches ignoring case, looked up across every group through commandVector.
                if (isCommandExist(commands[i])) {             
                    System.out.println("      exists already");
                    JOptionPane.showMessageDialog(null, new Object[]{"The following command is already present, will not duplicate: \n" + commands[i]},
                            DIALOG_TITLE,
                            JOptionPane.INFORMATION_MESSAGE);
                    _bean._isAlreadyExists = true;
                    continue;
                }
                if (sameCommands != null) {
                    String[] sameCommandsFirstLines = getFirstLines(sameCommands);
                    System.out.println("same Command : " + commands[i]);
                    _bean._isAlreadyExists = false;

                    // Without ANSWER mode no dialog is shown and numberSelected stays -1, so
                    // similar commands do not stop the new one from being appended.
                    int numberSelected = -1;
                    if (Main.isANSWER()) {
                        numberSelected = AddOrReplaceDialog.showDialog(Main.getShell(), commands[i], sameCommandsFirstLines);
                    }

                    // This dialog result skips the command: nothing is added or replaced.
                    if (numberSelected == -1111) {
                        continue;
                    }

                    if (numberSelected != -1) {
                        // The chosen command may belong to another group, because getSameCommands
                        // searches all groups. In that case the first group holding it is used, so
                        // the replacement takes its place there.
                        int group = stringPosition;
                        if (!vectors[group].contains(sameCommands[numberSelected])) {
                            for (int g = 0; g < SIZE; g++) {
                                if (vectors[g].contains(sameCommands[numberSelected])) {
                                    group = g;
                                    break;
                                }
                            }
                        }
                        replaceCommand(group, sameCommands[numberSelected], commands[i]);
                        modified = true;
                        if (_bean._isNewVar && commands[i].toUpperCase().startsWith("ALLO")) {
                            _bean.replaceUserDefinedVariable(sameCommands[numberSelected], commands[i]);
                        }
                        continue;
                    }
                }//end if
            }//end if
            // In group 1, commands with one of these four prefixes are also passed to the
            // tokenizer's list of existing regions before being appended.
            if (stringPosition == 1 && (commands[i].toUpperCase().startsWith("LOCA") || commands[i].toUpperCase().startsWith("SELE") || commands[i].toUpperCase().startsWith("PERI") || commands[i].toUpperCase().startsWith("ALLO"))) {
                _tokenizer.addToExistingRegionsVector(commands[i]);
            }
            vectors[stringPosition].addElement(new String(commands[i]));
            modified = true;
        }//end for
        // The modified flag is only set here, never cleared, so earlier unsaved changes stay marked.
        if (modified) {
            Main.setModified(true);
        }
        updateCommandVector();
        setCommandToTextArea();
    }//end setCommandText

    /*
     * add to miscellaneous vector
     */
    public void moveCommand(String commandText) {
        // Commands always go to index 2, the MISCELLANEOUS group, with no duplicate or similarity
        // checks. The modified flag is set only if at least one command was added.
        String[] commands = _tokenizer.divideToSingleCommands(commandText);
        int length = commands.length;
        boolean modified = false;
        for (int i = 0; i < length; i++) {
            vectors[2].addElement(new String(commands[i]));
            modified = true;
        }//end for
        if (modified) {
            Main.setModified(true);
        }
        updateCommandVector();
        setCommandToTextArea();
    }//end moveCommand

    /*
     * check to see if the new command exists in the vector
     */
    public boolean isCommandExist(String newCommand) {
        // In PORFLOW or TIDAL mode, or for commands beginning "FOR ", this always returns false,
        // so such commands are never reported as duplicates.
        if (Main.isPORFLOW() || Main.isTIDAL()) {
            return false;
        }
        if (newCommand.toUpperCase().startsWith("FOR ")) {
            return false;
        }
        for (int i = 0; i < commandVector.size(); i++) {
            String oldCommand = (String) commandVector.elementAt(i);
            if (oldCommand.equalsIgnoreCase(newCommand)) {
                return true;
            }
        }//end for
        return false;
    }//end isCommandExist

    /*
     * replace the old command with new
     */
    public void replaceCommand(int i, String oldCommand, String newCommand) {
        // Only the first case-insensitive match in group i is replaced. If none matches, the group
        // is left unchanged.
        for (int j = 0; j < vectors[i].size(); j++) {
            if (((String) vectors[i].elementAt(j)).equalsIgnoreCase(oldCommand)) {
                vectors[i].setElementAt(new String(newCommand), j);
                break;
            }
        }//end for
    }//end replaceCommand

    private String[] getSameCommands(String newCommand) {
        // Commands starting with these keywords never count as similar, so they are always
        // appended. "SET " and "FOR " compare the same as "SET" and "FOR" because the prefix is
        // trimmed before the comparison.
        String[] OK_commands = {"COOR", "CONN", "LOCA", "GRID", "SET", "SET ", "BOUN", "CONV", "FOR ", "FOR", "ALLO", "AERO"};
        // Compares at most the first four characters, ignoring case. Example: a new "TITLe run2"
        // has prefix "TITL" and matches an existing "TITLE run1". A shorter new command such as
        // "END" matches only old entries whose first min(length, 4) characters equal it, such as
        // the list's own "END".
        int length = Math.min(newCommand.length(), 4);
        boolean isOKCommand = false;
        for (int j = 0; j < OK_commands.length; j++) {
            if (newCommand.substring(0, length).trim().equalsIgnoreCase(OK_commands[j])) {
                isOKCommand = true;
            }
        }
        if (!isOKCommand) {
            Vector vector = new Vector();
            for (int j = 0; j < commandVector.size(); j++) {
                String oldCommand = (String) commandVector.elementAt(j);
                if (oldCommand.substring(0, Math.min(oldCommand.length(), 4)).equalsIgnoreCase(newCommand.substring(0, length))) {
                    vector.addElement(new String(oldCommand));
                }
            }//end for
            if (vector.isEmpty()) {
                return null;
            }
            String[] commands = new String[vector.size()];
            for (int j = 0; j < vector.size(); j++) {
                commands[j] = (String) vector.elementAt(j);
            }//end for
            return commands;
        }//end if - OK_Command
        return null;
    }//end getSameCommands

    /**
     * Multi-line commands are cut to their first line for the dialog. Example: "LOCA A\n 1 2"
     * becomes "LOCA A  .....".
     */
    private String[] getFirstLines(String[] commands) {
        String[] newCommands = new String[commands.length];
        for (int i = 0; i < commands.length; i++) {
            newCommands[i] = "";
            if (commands[i].indexOf("\n") != -1) {
                newCommands[i] = commands[i].substring(0, commands[i].indexOf("\n")) + "  .....";
            } else {
                newCommands[i] = commands[i];
            }
        }//end for
        return newCommands;
    }//end getFirstLines

    /**
     * set the values of the command vector from the other vectors in a specific
     * order
     */
    public void updateCommandVector() {
        // Headers appear only for groups that have commands, and "END" is added only when at least
        // one group is non-empty.
        commandVector.removeAllElements();
        for (int i = 0; i < SIZE; i++) {
            if (!vectors[i].isEmpty()) {
                commandVector.addElement(new String(vectorHeaders[i]));
                Enumeration elements = vectors[i].elements();
                while (elements.hasMoreElements()) {
                    String command = (String) elements.nextElement();
                    commandVector.addElement(command);
                }//end while
            }//end if
        }//end for
        if (!commandVector.isEmpty()) {
            commandVector.addElement("END");
        }
        // When the application is marked modified, " *" is appended once to a title ending in "]"
        // (for example "Shell [a.inp]" becomes "Shell [a.inp] *") and saving is enabled.
        // Main.getShell() can be null here, for instance while the shell is still being built.
        if (Main.getShell() != null) {
            if (Main.isModified()) {
                String title = Main.getShell().getTitle();
                if (!title.endsWith(" *") && title.endsWith("]")) {
                    Main.getShell().setTitle(title + " *");
                }
                Main.getShell().enableSave(true);
            }
        }
    }//end updateCommandVector

    /**
     * set the values of the command vector to the JTextPane
     */
    public void setCommandToTextArea() {
        // The caret is removed while the document is rebuilt and its old offset is restored
        // afterwards. If the new text is shorter than that offset, the exception handler places
        // the caret at the end instead, so offset 500 in a 300-character document becomes 300.
        Caret caret = textAreaCommand.getCaret();
        int position = textAreaCommand.getCaretPosition();
        textAreaCommand.setCaret(null);
        textAreaCommand.setText("");
        Document doc = textAreaCommand.getDocument();
        String style = "normal";
        try {
            if (!commandVector.isEmpty()) {
                Enumeration elements = commandVector.elements();
                int length = -1;
                while (elements.hasMoreElements()) {
                    String command = (String) elements.nextElement();
                    // Header lines are drawn bold, and that bold attribute is what the key handler
                    // checks.
                    if (command.startsWith("/====")) {
                        doc.insertString(doc.getLength(), command + "\n", textAreaCommand.getStyle("bold"));
                    } else if (command.length() > 0) {
                        // For lines starting with a letter, the keyword is the first four
                        // characters, cut short at an earlier "!" or "$", upper-cased and drawn
                        // red. Example: "loca a ! x" gives a red "LOCA", a normal " a " and a grey
                        // italic "! x".
                        length = Math.min(command.length(), 4);
                        if (Character.isLetter(command.charAt(0))) {
                            // When a marker is absent, 10000 stands in for its index so that
                            // Math.min picks the other marker. For "a!b", this gives length 1 and
                            // a red "A".
                            length = Math.min(length, Math.min((command.indexOf("!") == -1 ? 10000 : command.indexOf("!")),
                                    (command.indexOf("$") == -1 ? 10000 : command.indexOf("$"))));
                            doc.insertString(doc.getLength(), command.substring(0, length).toUpperCase(), textAreaCommand.getStyle("red"));
                            if (command.indexOf("!") == -1 && command.indexOf("$") == -1) {
                                doc.insertString(doc.getLength(), command.substring(length, command.length()) + "\n", textAreaCommand.getStyle("normal"));
                            } else {
                                int index = Math.min((command.indexOf("!") == -1 ? 10000 : command.indexOf("!")),
                                        (command.indexOf("$") == -1 ? 10000 : command.indexOf("$")));
                                // Only the text from the marker up to the next newline is drawn as
                                // comment; any following lines of the command are drawn normal.
                                int enterIndex = command.indexOf("\n", index);
                                doc.insertString(doc.getLength(), command.substring(length, index), textAreaCommand.getStyle("normal"));
                                if (enterIndex != -1) {
                                    doc.insertString(doc.getLength(), command.substring(index, enterIndex), textAreaCommand.getStyle("green_italic"));
                                    doc.insertString(doc.getLength(), command.substring(enterIndex, command.length()) + "\n", textAreaCommand.getStyle("normal"));
                                } else {
                                    doc.insertString(doc.getLength(), command.substring(index, command.length()) + "\n", textAreaCommand.getStyle("green_italic"));
                                }
                            }
                        } else if (command.startsWith("/") || command.startsWith("!")
                                || // comments
                                command.startsWith("*") || command.startsWith("$")) {
                            // Comment lines show their first line in grey italic and any following
                            // lines normal. Blank lines inside the command are dropped because
                            // "\r\n" are both delimiters.
                            StringTokenizer stringTokenizer = new StringTokenizer(command, "\r\n");
                            doc.insertString(doc.getLength(), stringTokenizer.nextToken() + "\n", textAreaCommand.getStyle("green_italic"));
                            while (stringTokenizer.hasMoreElements()) {
                                doc.insertString(doc.getLength(), stringTokenizer.nextToken() + "\n", textAreaCommand.getStyle("normal"));
                            }
                        } else {
                            // Lines starting with anything else, such as digits or spaces, get no
                            // keyword colouring; only a "!" or "$" tail is drawn grey italic.
                            if (command.indexOf("!") == -1 && command.indexOf("$") == -1) {
                                doc.insertString(doc.getLength(), command + "\n", textAreaCommand.getStyle("normal"));
                            } else {
                                int index = Math.min((command.indexOf("!") == -1 ? 10000 : command.indexOf("!")),
                                        (command.indexOf("$") == -1 ? 10000 : command.indexOf("$")));
                                doc.insertString(doc.getLength(), command.substring(0, index), textAreaCommand.getStyle("normal"));
                                doc.insertString(doc.getLength(), command.substring(index, command.length()) + "\n", textAreaCommand.getStyle("green_italic"));
                            }
                        }
                    } else {
                        // An empty entry becomes a blank line.
                        doc.insertString(doc.getLength(), command + "\n", textAreaCommand.getStyle("normal"));
                    }
                }//end while
            }//end if
            // Two trailing newlines are always added, so even an empty command list leaves the
            // pane with text.
            doc.insertString(doc.getLength(), "\n\n", textAreaCommand.getStyle("green_italic"));
        } catch (BadLocationException e) {
            System.err.println("Couldn't insert initial text.");
        }
        textAreaCommand.setCaret(caret);
        try {
            textAreaCommand.setCaretPosition(position);
        } catch (IllegalArgumentException iae) {
            int docLength = textAreaCommand.getDocument().getLength();
            textAreaCommand.setCaretPosition(docLength);
        }
    }//end setCommandToTextArea

    /*
     * return the index of the command to add to the appropriate command text
     * area vector
     */
    public int getStringPosition(String command1) {
        // Linear search: an unknown code leaves i equal to commandIndexes.length. This needs
        // Main.getShell() to be non-null, unlike updateCommandVector, which checks for that.
        int i = 0;
        while ((i < commandIndexes.length) && (!commandIndexes[i].equals(command1))) {
            i++;
        }
        // When the shell's append option is checked, every command goes to the last group, APP.
        if (Main.getShell().isAppendChecked()) {
            i = commandIndexes.length - 1;
        }
        return i;
    } //end getStringPosition

    /**
     * get the command indexes
     *
     * @return the commandIndexes
     */
    public String[] getCommandIndexes() {
        // Returns the array itself, so changes made by a caller also change how getStringPosition
        // maps codes.
        return commandIndexes;
    }//end getCommandIndexes

    /**
     * get the Vector headers
     *
     * @return the vectorHeaders
     */
    public String[] getVectorHeaders() {
        return this.vectorHeaders;
    }//end getVectorHeaders

    /**
     * get the contents of the command text area
     *
     * @return file contents
     */
    public String getCommandsFileContents() {
        // The text as drawn, with headers, "END" and upper-cased keywords, which is what
        // refreshCommandsView and reOrder parse again.
        return textAreaCommand.getText();
    }//end getCommandsFileContents

    /**
     * set the file contents of the command file to the command text area
     *
     * @param contents
     */
    public void setCommandsFileContents(String contents) {
        // Same steps as refreshCommandsView, but parses the given text instead of the pane's own.
        for (int i = 0; i < SIZE; i++) {
            vectors[i].removeAllElements();
        }
        vectors = _tokenizer.getVectorsFromContents(contents);
        updateCommandVector();
        setCommandToTextArea();
    }//end setCommandsFileContents

    protected void initStylesForTextPane(JTextPane textPane) {
        // The attributes below are set on the shared default style itself, and "bold" resolves
        // through it, so "bold" becomes bold blue monospaced 11. "normal", "green_italic" and
        // "red" inherit from "bold" and each clear bold and set their own colour; "green_italic"
        // is grey and italic.
        Style regularStyle = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);

        Style boldStyle = textPane.addStyle("bold", regularStyle);
        StyleConstants.setFontFamily(regularStyle, "monospaced");
        StyleConstants.setFontSize(regularStyle, 11);
        StyleConstants.setBold(regularStyle, true);
        StyleConstants.setForeground(regularStyle, Color.BLUE);

        Style regular = textPane.addStyle("normal", boldStyle);
        StyleConstants.setBold(regular, false);
        StyleConstants.setForeground(regular, Color.BLACK);

        Style green = textPane.addStyle("green_italic", boldStyle);
        StyleConstants.setForeground(green, Color.GRAY);
        StyleConstants.setItalic(green, true);
        StyleConstants.setBold(green, false);

        Style red = textPane.addStyle("red", boldStyle);
        StyleConstants.setForeground(red, Color.RED);
        StyleConstants.setBold(red, false);


    }//end initStylesForTextPane

    public JTextComponent returnTextComponent() {
        // Returns the live text pane; changes callers make to its text are picked up at the next
        // loss of focus.
        return textAreaCommand;
    }

    // Required by DocumentListener.
    public void removeUpdate(DocumentEvent e) {
    }

    public void insertUpdate(DocumentEvent e) {
    }

    public void changedUpdate(DocumentEvent e) {
    }

    public void undoableEditHappened(UndoableEditEvent e) {
        // Every insert and remove, including those made while redrawing, replaces the stored edit,
        // so after any redraw undo reverses only the last line inserted.
        this.edit = e.getEdit();
        updateButtons();
    }//end undoableEditHappened
}//end CommandPanel
