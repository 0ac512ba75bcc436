/*
 * Tests FreeFormTokenizer: how it splits text into commands, how it sorts commands into 13 groups
 * either by section header or by keyword, and how it loads command files and legacy files.
 */
package com.zenrovel.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FreeFormTokenizerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The section headers as they appear in command files; the geometry header maps to group 1 and
   * the output control header to group 9.
   */
  private static final String GSP = "/====   GEOMETRY SPECIFICATIONS            ====/";
  private static final String OUC = "/====   OUTPUT CONTROL                     ====/";

  @Test
  public void divideToSingleCommandsFoldsContinuationAndCommentLines()
  {
    // Indented lines and comment lines that follow a command join that command, while the blank
    // line is dropped. The comment before the first command becomes an entry of its own.
    String text = "/ leading comment\nGRID 10 8 5\n   12 ! more\n/ after grid\n\nCOORdinates X Y\nEND\n";
    String[] cmds = new FreeFormTokenizer().divideToSingleCommands(text);
    assertArrayEquals(new String[] {"/ leading comment", "GRID 10 8 5\n   12 ! more\n/ after grid",
                                    "COORdinates X Y", "END"}, cmds);
  }

  @Test
  public void contentsAreGroupedUnderTheirHeadersWithoutHeadersOrEnd()
  {
    // PRINt under the geometry header stays there; the END the panel appends is dropped.
    String text = GSP + "\nGRID 2 2\nPRINt X\n" + OUC + "\nTITLe under output\nEND\n\n\n";
    Vector[] v = new FreeFormTokenizer().getVectorsFromContents(text);
    // There are always 13 groups. Here group 1 gets GRID and PRINt and group 9 gets TITLe, because
    // grouping follows the header above each command.
    assertEquals(13, v.length);
    assertEquals(2, v[1].size());
    assertEquals("PRINt X", v[1].get(1));
    assertEquals(1, v[9].size());
    assertEquals("TITLe under output", v[9].get(0));
    // Groups 0 and 12 stay empty, and neither the headers nor END are kept as commands.
    assertEquals(0, v[0].size() + v[12].size());
  }

  @Test
  public void reOrderGroupsEachCommandByKeyword()
  {
    // Every command sits under the output header, but the reordering ignores headers and sorts
    // each command by its keyword.
    String text = OUC + "\n/ note on grid\nGRID 2 2\nTITLe case 1\nPRINt X\nSOLVe 10\nFOOBar\nLOCAte ID=A LIST 1\nEND\n";
    FreeFormTokenizer t = new FreeFormTokenizer();
    Vector[] v = t.getVectorsFromContentsReOrder(text);
    assertEquals(13, v.length);
    // TITLe goes to group 0, GRID and LOCAte to group 1, PRINt to group 9, SOLVe to group 10, and
    // the unknown FOOBar to group 2.
    assertEquals("TITLe case 1", v[0].get(0));
    // a comment block after a header goes with the command after it
    assertEquals("/ note on grid", v[1].get(0));
    assertEquals("GRID 2 2", v[1].get(1));
    assertEquals("LOCAte ID=A LIST 1", v[1].get(2));
    assertEquals("PRINt X", v[9].get(0));
    assertEquals("SOLVe 10", v[10].get(0));
    assertEquals("FOOBar", v[2].get(0));
  }

  @Test
  public void regionAllocateFromGeometryStaysThereOnReOrder()
  {
    FreeFormTokenizer t = new FreeFormTokenizer();
    // Once ID=R is registered as an existing region, ALLOcate ID=R stays in group 1, while another
    // ALLOcate goes to group 2.
    t.addToExistingRegionsVector("ALLOcate ID=R");
    Vector[] v = t.getVectorsFromContentsReOrder("ALLOcate ID=R\nALLOcate 'temp'\n");
    assertEquals("ALLOcate ID=R", v[1].get(0));
    assertEquals("ALLOcate 'temp'", v[2].get(0));
  }

  @Test
  public void commandsFileLoadsIntoGroupsAndMissingFileGivesEmptyGroups() throws IOException
  {
    File f = write("p.inp", GSP + "\nGRID 2 2\nEND\n");
    FreeFormTokenizer t = new FreeFormTokenizer();
    Vector[] v = t.getCommandsVectorFromFile(f.getPath());
    assertEquals("GRID 2 2", v[1].get(0));
    // A missing file raises no exception and gives 13 empty groups.
    Vector[] none = t.getCommandsVectorFromFile(new File(tmp.getRoot(), "missing.inp").getPath());
    assertEquals(13, none.length);
    for (int i = 0; i < 13; i++)
      assertTrue(none[i].isEmpty());
  }

  @Test
  public void legacyFileIsSplitIntoCasesAtEnd() throws IOException
  {
    // Each case ends at its END line, and the continuation line is kept verbatim; the comment
    // after the last END belongs to no case and is dropped.
    File f = write("old.dat", "TITLe FIRST\nGRID 2 2\nEND\nTITLe SECOND\nCONN 'm.cnc'\n   ! cont\nEND\n/ trailing comment\n");
    Vector cases = new FreeFormTokenizer().getTokensOfLegacyFile(f.getPath());
    assertEquals(2, cases.size());
    assertEquals("TITLe FIRST\nGRID 2 2\nEND\n", cases.get(0));
    assertEquals("TITLe SECOND\nCONN 'm.cnc'\n   ! cont\nEND\n", cases.get(1));
  }

  private File write(String name, String text) throws IOException
  {
    File f = tmp.newFile(name);
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f;
  }
}
