// Stand-in for the VTK renderer: holds what it is given and draws nothing.
package vtk;

import java.awt.Color;

public class vtkLookupTable extends vtkObject {
  private int numberOfColors = 256;
  private final double[] hueRange = { 0, 0.66667 };
  private final double[] saturationRange = { 1, 1 };
  private final double[] valueRange = { 1, 1 };
  /** rgba per entry. */
  double[][] table = new double[0][];

  public void SetNumberOfColors(int n) { numberOfColors = n; }

  public void SetHueRange(double a, double b) { hueRange[0] = a; hueRange[1] = b; }

  public void SetSaturationRange(double a, double b) { saturationRange[0] = a; saturationRange[1] = b; }

  public void SetValueRange(double a, double b) { valueRange[0] = a; valueRange[1] = b; }

  /** Fills the table with a linear ramp through the hue, saturation and value ranges. */
  public void Build() {
    table = new double[numberOfColors][];
    for (int i = 0; i < numberOfColors; i++) {
      double t = numberOfColors > 1 ? i / (numberOfColors - 1.0) : 0;
      float h = (float) (hueRange[0] + t * (hueRange[1] - hueRange[0]));
      float s = (float) (saturationRange[0] + t * (saturationRange[1] - saturationRange[0]));
      float v = (float) (valueRange[0] + t * (valueRange[1] - valueRange[0]));
      float[] c = new Color(Color.HSBtoRGB(h, s, v)).getRGBColorComponents(null);
      table[i] = new double[] { c[0], c[1], c[2], 1 };
    }
  }

  public void SetTableValue(int i, double r, double g, double b, double a) {
    if (i >= table.length)
      table = java.util.Arrays.copyOf(table, Math.max(i + 1, numberOfColors));
    table[i] = new double[] { r, g, b, a };
  }
}
