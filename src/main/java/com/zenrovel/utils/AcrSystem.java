/*
 * Keeps one console frame and its panel in static fields shared by every method, built lazily by
 * getFrame on first use. out and err start as the standard streams and change only when
 * replaceSystemOutAndErr runs. Listeners added through addPropertyChangeListener are told when the
 * window is closed.
 */
package com.zenrovel.utils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.PrintStream;

import javax.swing.JFrame;

/**
 * The program's console window. out and err are the standard streams until
 * replaceSystemOutAndErr() sends both into the console; closing the window hides it and fires
 * "CONSOLE_CLOSED".
 */
public final class AcrSystem
{
  public static PrintStream out = System.out;
  public static PrintStream err = System.err;

  private static JFrame _frame;
  private static AcrSwingConsole3 _console;
  private static final PropertyChangeSupport _support = new PropertyChangeSupport(AcrSystem.class);

  private AcrSystem ()
   {
   }

  /**
   * Synchronized so two threads cannot build two frames; it also sets _console, which
   * replaceSystemOutAndErr relies on.
   */
  private static synchronized JFrame getFrame ()
   {
     if (_frame == null)
      {
        _console = new AcrSwingConsole3();
        _frame = new JFrame("Console");
        _frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        _frame.getContentPane().add(_console);
        _frame.pack();
        _frame.addWindowListener(new WindowAdapter()
         {
           public void windowClosing (WindowEvent e)
            {
              // Old value false and new value true always differ, so PropertyChangeSupport fires
              // on every closing.
              _support.firePropertyChange("CONSOLE_CLOSED", false, true);
            }
         });
      }
     return _frame;
   }

  public static void setTitle (String title)
   {
     getFrame().setTitle(title);
   }

  public static void replaceSystemOutAndErr ()
   {
     getFrame();
     _console.replaceSystemOutAndErr();
     // Re-read after the swap, so out and err now write to the console streams.
     out = System.out;
     err = System.err;
   }

  public static void setVisible (boolean visible)
   {
     getFrame().setVisible(visible);
   }

  public static void toFront ()
   {
     getFrame().toFront();
   }

  public static boolean is64bits ()
   {
     // True when the JVM reports a 64-bit data model, or when the OS architecture name contains
     // 64; a missing os.arch counts as empty.
     return "64".equals(System.getProperty("sun.arch.data.model"))
            || System.getProperty("os.arch", "").contains("64");
   }

  public static void addPropertyChangeListener (PropertyChangeListener listener)
   {
     _support.addPropertyChangeListener(listener);
   }
}
