package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Displays user help.
 */
public class HelpDialog extends JDialog {

    /**
     * The leading slash makes getResource look this path up from the classpath root rather than
     * from this class's package.
     */
    private String _helpPage = "/com/zenrovel/grid2da/help/index.html";
    private URL _url = null;

    /** Creates a new instance of HelpDialog as Frame. */
    public HelpDialog(java.awt.Frame parent, boolean modal) {

        super(parent, modal);
        init();
    }

    /** Creates a new instance of HelpDialog as Dialog. */
    public HelpDialog(java.awt.Dialog parent, boolean modal) {

        super(parent, modal);
        init();
    }

    /** Do the work of initializing. */
    private void init() {

        initComponents();

        // This is set after pack() in initComponents, so it replaces the packed size.
        setSize(700, 500);

        // even if help does not work, the dialog is still displayed
        initHelp();
    }

    /**
     * Initialize the help dialog.
     */
    public void initHelp() {

        try {

            // getResource returns null when the page is not on the classpath. In that case setPage
            // is skipped and the pane stays empty.
            _url = getClass().getResource(_helpPage);

            // note that the editor pane must be non-editable
            // to geneate hyperlink events
            helpEditorPane.setEditable(false);
            helpEditorPane.setContentType("html");
            // Each call to initHelp adds one more listener to the pane.
            helpEditorPane.addHyperlinkListener(new helpHyperlinkListener());
            if (null != _url) {
                helpEditorPane.setPage(_url);
            }
        } catch (java.net.MalformedURLException mfue) {
            mfue.printStackTrace();
        } catch (java.io.IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        helpScrollPane = new JScrollPane();
        helpEditorPane = new JEditorPane();

        setTitle(" Miracle GRID Help");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        helpScrollPane.setBorder(null);
        helpEditorPane.setToolTipText("");
        helpEditorPane.setBorder(new TitledBorder("  Grid Help "));
        helpEditorPane.setEditable(false);
        helpEditorPane.setContentType("text/html");
        helpEditorPane.setName("helpEditorPane");
        helpScrollPane.setViewportView(helpEditorPane);

        getContentPane().add(helpScrollPane, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // This only hides the dialog, so the same instance and its loaded page can be shown again.
        setVisible(false);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JEditorPane helpEditorPane;
    private JScrollPane helpScrollPane;
    // End of variables declaration//GEN-END:variables

    public static void main(String[] args) {
        // This opens the help viewer on its own. A modal show() blocks until the dialog is hidden,
        // and the parent frame is never made visible.
        javax.swing.JFrame frame = new javax.swing.JFrame();
        new com.zenrovel.grid2da.gui.HelpDialog(frame, true).show();
        frame.dispose();
    }

    public class helpHyperlinkListener implements HyperlinkListener {

        public void hyperlinkUpdate(HyperlinkEvent evt) {
            // Only clicks are handled. Hover enter and exit events are ignored.
            if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                // Frame links are handed to the HTML document so that only the target frame
                // reloads. Any other link replaces the whole page.
                if (evt instanceof HTMLFrameHyperlinkEvent) {
                    ((HTMLDocument) helpEditorPane.getDocument()).processHTMLFrameHyperlinkEvent(
                            (HTMLFrameHyperlinkEvent) evt);
                } else {
                    try {
                        helpEditorPane.setPage(evt.getURL());
                    } catch (java.io.IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            }
        }
    }

}
