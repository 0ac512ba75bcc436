/*
 * Runs BeanShell script text through Miracle's shared interpreter against a grid dialog, once from
 * a file and once from a reader. Each script adds lines through the dialog, and the shape count
 * shows that the calls took effect.
 */
package com.zenrovel.grid2da.gui;

import static org.junit.Assert.assertEquals;

import com.zenrovel.grid2da.Miracle;

import java.io.File;
import java.io.FileWriter;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Miracle job: the grid dialog runs a BeanShell script through Miracle's interpreter. */
public class MiracleBeanShellJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void scriptAddsGeometryToTheDialog() throws Exception {
    BfcDialog3 d = new BfcDialog3(new JFrame(), false);
    try {
      d.setStandalone(true);
      // The dialog must be bound as "bfc" before any script runs, because the scripts call it by
      // that name.
      Miracle.Bsh_Interpreter.set("bfc", d);
      File script = new File(tmp.getRoot(), "box.bsh");
      FileWriter w = new FileWriter(script);
      w.write("bfc.addLine2D(0.0, 0.0, 1.0, 0.0);\nbfc.addLine2D(1.0, 0.0, 1.0, 1.0);\n");
      w.close();
      d.runBeanShellScript(script.getAbsolutePath());
      assertEquals(2, d.getNumberOfShapes());
      // The reader form runs script text with no file, and the count goes from 2 to 3.
      d.runBeanShellScript(new java.io.StringReader("bfc.addLine2D(1.0, 1.0, 0.0, 1.0);"));
      assertEquals(3, d.getNumberOfShapes());
    } finally {
      d.dispose();
    }
  }
}
