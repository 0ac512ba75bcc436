package com.zenrovel.utils;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A console panel: once replaceSystemOutAndErr() is called, System.out and System.err are shown
 * in its text area.
 */
public class AcrSwingConsole3 extends JPanel
{
  private JTextArea _textArea;

  public AcrSwingConsole3 ()
   {
     super(new BorderLayout());
     _textArea = new JTextArea(20, 80);
     _textArea.setEditable(false);
     _textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
     add(new JScrollPane(_textArea), BorderLayout.CENTER);
   }

  /**
   * Points System.out and System.err at this console.
   */
  public void replaceSystemOutAndErr ()
   {
     System.setOut(new PrintStream(new TextAreaStream(), true));
     System.setErr(new PrintStream(new TextAreaStream(), true));
   }

  /**
   * Collects bytes and hands them to the text area, on the event thread, at each flush.
   */
  private class TextAreaStream extends ByteArrayOutputStream
  {
    public synchronized void flush ()
     {
       final String text = toString();
       reset();
       if (text.length() == 0)
         return;
       SwingUtilities.invokeLater(new Runnable()
        {
          public void run ()
           {
             _textArea.append(text);
             _textArea.setCaretPosition(_textArea.getDocument().getLength());
           }
        });
     }
  }
}
