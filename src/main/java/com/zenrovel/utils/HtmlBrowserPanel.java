/*
 * Wraps a read-only HTML JEditorPane in a scroll pane and listens to its hyperlinks, so an
 * activated link replaces the page in place. A page that fails to load on a click is reported on
 * AcrSystem.err rather than thrown.
 */
package com.zenrovel.utils;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Shows an HTML page in a scrolling, read-only pane; clicked links open in the same pane.
 */
public class HtmlBrowserPanel extends JPanel implements HyperlinkListener
{
  private JEditorPane _pane;

  public HtmlBrowserPanel ()
   {
     super(new BorderLayout());
     _pane = new JEditorPane();
     _pane.setContentType("text/html");
     // Needed for links: JEditorPane fires hyperlink events only while it is not editable.
     _pane.setEditable(false);
     _pane.addHyperlinkListener(this);
     add(new JScrollPane(_pane), BorderLayout.CENTER);
   }

  /**
   * A load failure here is thrown to the caller, unlike a failure after a link click.
   */
  public void setPage (String url) throws IOException
   {
     _pane.setPage(url);
   }

  public void setPage (URL url) throws IOException
   {
     _pane.setPage(url);
   }

  public void hyperlinkUpdate (HyperlinkEvent e)
   {
     // Only clicks navigate; hover events and links without a resolvable URL are ignored.
     if (HyperlinkEvent.EventType.ACTIVATED == e.getEventType() && null != e.getURL())
      {
        try
         {
           _pane.setPage(e.getURL());
         }
        catch (IOException ex)
         {
           AcrSystem.err.println("Unable to show " + e.getURL() + ": " + ex.getMessage());
         }
      }
   }
}
