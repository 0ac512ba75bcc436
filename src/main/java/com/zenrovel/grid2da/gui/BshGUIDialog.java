/*
 * BeanShell scripting dialog with a script editor, a console tab, a command-info tab and a fixed
 * command tree. The File menu loads and saves editor text, using the owning BfcDialog3's
 * auxiliary-files directory as the chooser's start folder and updating it after each successful
 * read or write. Edit > Evaluate passes the whole editor text to the shared
 * Miracle.Bsh_Interpreter. The constructor must call initComponents before init, because init
 * places the shared Miracle.bshConsole into a panel that initComponents creates. One interpreter
 * thread, held in a static field, is shared by every instance of this dialog.
 */
package com.zenrovel.grid2da.gui;

import bsh.EvalError;

import com.zenrovel.grid2da.Miracle;
import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class BshGUIDialog extends JDialog {

    /**
     * Owning dialog, used only as the source and store of the auxiliary-files directory for the
     * Open and Save choosers.
     */
    public BfcDialog3 _bfcDialog = null;

    public BshGUIDialog(Dialog parent, BfcDialog3 bfcDialog3, boolean modal) {
        super(parent, modal);

        _bfcDialog = bfcDialog3;
        initComponents();
        init();
    }

    /**
     * Overrides the size chosen by pack so the dialog matches its parent. The console component is
     * static, and adding it here removes it from any earlier dialog's panel, since a Swing
     * component has only one parent.
     */
    private void init() {
        setSize(getParent().getSize());
        jPanelBshConsole.add(Miracle.bshConsole);
        // A thread running the shared Miracle.Bsh_Interpreter is started only when none from an
        // earlier construction is still running.
        if (bshThread == null || !bshThread.isAlive()) {
            bshThread = new Thread(Miracle.Bsh_Interpreter);
            bshThread.start();
        }
    }

    /**
     * Static so that every instance sees the same thread; nothing in this class stops it, so it
     * outlives a disposed dialog and is reused by the next one.
     */
    private static Thread bshThread = null;

    private void initComponents() {
        jSplitPane1 = new JSplitPane();
        jSplitPaneEditorAndBeanShell = new JSplitPane();
        jPanelEditor = new JPanel();
        jScrollPaneEditor = new JScrollPane();
        jTextAreaEditor = new JTextArea();
        jTabbedPaneConsoleAndInfo = new JTabbedPane();
        jPanelBshConsole = new JPanel();
        jScrollPane1CommandInfo = new JScrollPane();
        jEditorPaneCommandInfo = new JEditorPane();
        jPanelSearchAndCommandList = new JPanel();
        jPanelCommandList = new JPanel();
        jScrollPaneCommandList = new JScrollPane();
        jTreeCommandList = new JTree();
        jMenuBarBSH = new JMenuBar();
        jMenuFile = new JMenu();
        jMenuItemNew = new JMenuItem();
        jMenuItemOpen = new JMenuItem();
        jMenuItemSave = new JMenuItem();
        jMenuItemClose = new JMenuItem();
        jMenuEdit = new JMenu();
        jMenuItemEvaluate = new JMenuItem();
        jMenuHelp = new JMenu();

        // Closing the window disposes it, as the Close menu item does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BSH Scripting - GUI");
        // In a vertical split the left component is placed on top, so the editor sits above the
        // console and info tabs.
        jSplitPaneEditorAndBeanShell.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jPanelEditor.setPreferredSize(new Dimension(166, 400));
        jPanelEditor.setLayout(new BorderLayout());
        jScrollPaneEditor.setPreferredSize(new Dimension(166, 400));
        jTextAreaEditor.setColumns(20);
        jTextAreaEditor.setRows(5);
        jScrollPaneEditor.setViewportView(jTextAreaEditor);
        jPanelEditor.add(jScrollPaneEditor, BorderLayout.CENTER);
        jSplitPaneEditorAndBeanShell.setLeftComponent(jPanelEditor);
        jPanelBshConsole.setLayout(new BorderLayout());
        jTabbedPaneConsoleAndInfo.addTab("Console", jPanelBshConsole);
        jEditorPaneCommandInfo.setEditable(false);
        jScrollPane1CommandInfo.setViewportView(jEditorPaneCommandInfo);
        jTabbedPaneConsoleAndInfo.addTab("Command Info", jScrollPane1CommandInfo);
        jSplitPaneEditorAndBeanShell.setRightComponent(jTabbedPaneConsoleAndInfo);
        jSplitPane1.setRightComponent(jSplitPaneEditorAndBeanShell);
        jPanelSearchAndCommandList.setLayout(new BorderLayout());
        jPanelCommandList.setLayout(new BorderLayout());
        // The tree is a fixed hierarchy: a root with three categories, each holding two leaves.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("Command List");
        DefaultMutableTreeNode treeNode2 = new DefaultMutableTreeNode("Geometry");
        treeNode2.add(new DefaultMutableTreeNode("Line"));
        treeNode2.add(new DefaultMutableTreeNode("Arc"));
        treeNode1.add(treeNode2);
        treeNode2 = new DefaultMutableTreeNode("Structured Mesh");
        treeNode2.add(new DefaultMutableTreeNode("2D"));
        treeNode2.add(new DefaultMutableTreeNode("3D"));
        treeNode1.add(treeNode2);
        treeNode2 = new DefaultMutableTreeNode("Unstructured Mesh");
        treeNode2.add(new DefaultMutableTreeNode("2D"));
        treeNode2.add(new DefaultMutableTreeNode("3D"));
        treeNode1.add(treeNode2);
        jTreeCommandList.setModel(new DefaultTreeModel(treeNode1));
        jScrollPaneCommandList.setViewportView(jTreeCommandList);
        jPanelCommandList.add(jScrollPaneCommandList, BorderLayout.CENTER);
        jPanelSearchAndCommandList.add(jPanelCommandList, BorderLayout.CENTER);
        jSplitPane1.setLeftComponent(jPanelSearchAndCommandList);
        getContentPane().add(jSplitPane1, BorderLayout.CENTER);
        jMenuFile.setText("File");
        jMenuItemNew.setText("New");
        jMenuItemNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemNewActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemNew);
        jMenuItemOpen.setText("Open");
        jMenuItemOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemOpenActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemOpen);
        jMenuItemSave.setText("Save");
        jMenuItemSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemSaveActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemSave);
        jMenuItemClose.setText("Close");
        jMenuItemClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemCloseActionPerformed(evt);
            }
        });
        jMenuFile.add(jMenuItemClose);
        jMenuBarBSH.add(jMenuFile);
        jMenuEdit.setText("Edit");
        jMenuItemEvaluate.setText("Evaluate");
        jMenuItemEvaluate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemEvaluateActionPerformed(evt);
            }
        });
        jMenuEdit.add(jMenuItemEvaluate);
        jMenuBarBSH.add(jMenuEdit);
        jMenuHelp.setText("Help");
        jMenuBarBSH.add(jMenuHelp);
        setJMenuBar(jMenuBarBSH);
        pack();
    }

    private void jMenuItemCloseActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Only files ending in .bsh or .txt are offered; on approval the file's text replaces the
     * editor content.
     */
    private void jMenuItemOpenActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        String[] extensions = new String[]{"bsh", "txt"};
        fc.setFileFilter(new NewFileFilter(extensions, "BSH script files"));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setDialogTitle("Choose geo File...");
        fc.setCurrentDirectory(new File(_bfcDialog.getAuxFilesDirectory()));
        int returnVal = fc.showOpenDialog(BshGUIDialog.this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            FileReader fr = null;
            try {
                fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                // The whole document is replaced by what is read; the null argument gives the
                // document no description.
                jTextAreaEditor.read(br, null);
                // Runs only after a successful read, so a failed open leaves the remembered folder
                // unchanged.
                _bfcDialog.setAuxFilesDirectory(fc.getCurrentDirectory().getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the FileReader in finally releases the file even when read throws; the
                // BufferedReader wraps it and holds no separate handle.
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void jMenuItemEvaluateActionPerformed(ActionEvent evt) {
        evalFronEditor();
    }

    /**
     * Clears only the editor text; anything already evaluated stays in the interpreter.
     */
    private void jMenuItemNewActionPerformed(ActionEvent evt) {
        jTextAreaEditor.setText("");
    }

    /**
     * A name without .txt or .bsh gets .bsh appended: "model" becomes "model.bsh", "run.txt" is
     * kept, and "a.BSH" becomes "a.BSH.bsh" because endsWith is case-sensitive.
     */
    private void jMenuItemSaveActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        String[] extensions = new String[]{"bsh"};
        fc.setFileFilter(new NewFileFilter(extensions, "BSH script files"));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setDialogTitle("Save Script File...");
        fc.setCurrentDirectory(new File(_bfcDialog.getAuxFilesDirectory()));
        int returnVal = fc.showSaveDialog(BshGUIDialog.this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            if (!file.getName().endsWith(".txt") && !file.getName().endsWith(".bsh")) {
                file = new File(file.getAbsolutePath() + ".bsh");
            }
            try {
                // FileWriter opens without append, so an existing file's content is fully
                // replaced.
                FileWriter fw = new FileWriter(file);
                BufferedWriter bw = new BufferedWriter(fw);
                jTextAreaEditor.write(fw);
                fw.close();

                // Recorded only after the write and close succeed, so the next Open or Save starts
                // in this folder.
                _bfcDialog.setAuxFilesDirectory(fc.getCurrentDirectory().getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Public so it can be triggered from outside the menu. Sends the whole editor text as one
     * script, not a selection, on the caller's thread (the event thread when invoked from the
     * menu) while the console thread uses the same interpreter. An EvalError is only printed and
     * nothing is shown in the dialog.
     */
    public void evalFronEditor() {
        try {
            Miracle.Bsh_Interpreter.eval(jTextAreaEditor.getText());
        } catch (EvalError e) {
            e.printStackTrace();
        }
    }

    private JEditorPane jEditorPaneCommandInfo;
    private JMenuBar jMenuBarBSH;
    private JMenu jMenuEdit;
    private JMenu jMenuFile;
    private JMenu jMenuHelp;
    private JMenuItem jMenuItemClose;
    private JMenuItem jMenuItemEvaluate;
    private JMenuItem jMenuItemNew;
    private JMenuItem jMenuItemOpen;
    private JMenuItem jMenuItemSave;
    private JPanel jPanelBshConsole;
    private JPanel jPanelCommandList;
    private JPanel jPanelEditor;
    private JPanel jPanelSearchAndCommandList;
    private JScrollPane jScrollPane1CommandInfo;
    private JScrollPane jScrollPaneCommandList;
    private JScrollPane jScrollPaneEditor;
    private JSplitPane jSplitPane1;
    private JSplitPane jSplitPaneEditorAndBeanShell;
    private JTabbedPane jTabbedPaneConsoleAndInfo;
    private JTextArea jTextAreaEditor;
    private JTree jTreeCommandList;
}
