package com.zenrovel.grid2da;

import bsh.Interpreter;
import bsh.util.JConsole;

import com.zenrovel.grid2da.gui.BfcDialog3;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * The grid generator on its own (the shell starts it in a separate JVM). It opens the body
 * fitted grid dialog in standalone mode, where Exit ends the program, and keeps the BeanShell
 * interpreter and console that the dialog's script commands use; scripts see the dialog as
 * "bfc".
 */
public final class Miracle
{
  public static JConsole bshConsole;
  public static Interpreter Bsh_Interpreter;

  static
  {
    try {
      bshConsole = new JConsole();
      Bsh_Interpreter = new Interpreter(bshConsole);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  private Miracle()
  {
  }

  public static void main(String[] args)
  {
    BfcDialog3 dialog = new BfcDialog3(new JFrame(), false);
    dialog.setStandalone(true);
    try {
      Bsh_Interpreter.set("bfc", dialog);
    } catch (Throwable t) {
      t.printStackTrace();
    }
    // Without the shell there is no capture rectangle to size the dialog from.
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    dialog.setLocation(8, 8);
    dialog.setSize(screen.width - 16, screen.height - 48);
    dialog.setVisible(true);
  }
}
