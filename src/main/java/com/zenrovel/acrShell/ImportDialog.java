package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

/**
 * <p>Title: ImportDialog</p>
 */
public class ImportDialog extends acrDialog {

    /**
    * This is the Import panel used to select the files to is import.
    */
    private ImportFilePanel _panel;

    /**
    * This is an ImportDialog constructor given a Frame, modal flag and shell.
    */
    public ImportDialog(Frame parent, boolean modal, acrShell shell) {
        // The base class receives null for both the bean and the visualizer; this dialog works
        // only through the shell.
        super(shell,null,null,modal);
        _panel=new ImportFilePanel(_shell,this);
        initComponents();
        this.getContentPane().add(_panel,BorderLayout.CENTER);
        packSpecial();
    }

    // help button

    public void enableHelp(JButton helpButton) {
        initHelp("Inthelpimp");
    }

    /**
    * This gives the specifics of the ImportDialog and it components.
    */
    private void initComponents() {
        this.setTitle ( "Import Legacy Commands File ..." );
        this.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                formFocusLost(e);
            }
        });

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 400x300 window on screen. For a 1920x1080 screen the origin is (760, 390).
        setBounds((screenSize.width-400)/2,(screenSize.height-300)/2,400,300);
    }

    private void formFocusLost(FocusEvent e) {
    }

    /**
     * Hides and disposes the dialog when the window frame is closed.
     */
    private void closeDialog(WindowEvent e) {
        this.setVisible(false);
        this.dispose();
    }
}
