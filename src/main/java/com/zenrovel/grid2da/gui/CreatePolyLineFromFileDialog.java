/*
 * Offers a file chooser and an Apply button; Apply reads the named file with createPolyLine and
 * joins consecutive points with Line2D segments. Browse only fills the file field, and Apply reads
 * whatever path the field holds at that moment.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.awt.Dialog;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

/**
 * Reads points "x y" (or "x,y"), one per line, from a file and adds a Line2D between each pair
 * of consecutive points. Blank lines are skipped.
 */
public final class CreatePolyLineFromFileDialog extends InputDialog
{
  private JTextField _fileName;

  public CreatePolyLineFromFileDialog(Dialog parent, BfcGuiController bgc, boolean modal)
  {
    super(parent, bgc, modal, "Create PolyLine From File");
    _fileName = addField("File: ", "");
    _fileName.setColumns(30);
    _fileName.setHorizontalAlignment(JTextField.LEFT);
    addButton("Browse...", new Action() {
      public void run() {
        JFileChooser chooser = new JFileChooser();
        NewFileFilter filter = new NewFileFilter();
        filter.addExtension("dat");
        filter.addExtension("txt");
        filter.setDescription("PolyLine Points");
        chooser.setFileFilter(filter);
        chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
        // The field changes only when the user approves a file; cancelling leaves the typed path.
        if (JFileChooser.APPROVE_OPTION == chooser.showOpenDialog(CreatePolyLineFromFileDialog.this))
          _fileName.setText(chooser.getSelectedFile().getAbsolutePath());
      }
    });
    addButton("Apply", new Action() {
      public void run() throws IOException {
        createPolyLine(_fileName.getText().trim());
      }
    });
    finish();
  }

  /** @return the number of lines added */
  public int createPolyLine(String fileName) throws IOException
  {
    int lines = 0;
    // Try-with-resources closes the reader even when a parse error propagates out of the loop.
    try (BufferedReader input = new BufferedReader(new FileReader(fileName))) {
      String string;
      double px = 0.0, py = 0.0;
      boolean first = true;
      while ((string = input.readLine()) != null) {
        // Commas, spaces, tabs and semicolons all split tokens, so "1.0, 2.0" and "1.0;2.0" both
        // give two tokens.
        StringTokenizer st = new StringTokenizer(string, ", \t;");
        // Blank or single-value lines are skipped without breaking the chain; tokens after the
        // second are ignored.
        if (st.countTokens() < 2) continue;
        double x = Double.parseDouble(st.nextToken());
        double y = Double.parseDouble(st.nextToken());
        // The first point only seeds px and py, so three points give two lines.
        if (!first) {
          _bfcGuiController.addLine2D(px, py, x, y);
          lines++;
        }
        first = false;
        px = x;
        py = y;
      }
    }
    return lines;
  }
}
