// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

public class vtkTextMapper extends vtkObject {
  private String input;
  private int bold, italic, fontSize = 12;
  private String fontFamily = "Arial";

  public void SetInput(String text) { input = text; }

  public void SetBold(int flag) { bold = flag; }

  public void SetItalic(int flag) { italic = flag; }

  public void SetFontSize(int size) { fontSize = size; }

  public void SetFontFamilyToArial() { fontFamily = "Arial"; }

  public void SetFontFamilyToCourier() { fontFamily = "Courier"; }

  public void SetFontFamilyToTimes() { fontFamily = "Times"; }
}
